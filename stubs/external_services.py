#!/usr/bin/env python3
"""A stand-in, not the real services: one small HTTP server for the outside services that Back end
calls, so that it runs on this machine. Start: python3 stubs/external_services.py [port] (8089).

- Grants.gov: a path ending in .wsdl answers a small WSDL document of this stub's own; a GET under
  /grantsws/rest/ answers 200 with JSON naming the service asked for.
- NIH eRA: a path asked with ?wsdl answers a small WSDL document named after the service.
- Core Auth, a sign-in service: /cor/main/api/v1/health/integrity answers 200, and
  /api/v1/users/current answers the user of a Bearer token listed in tokens.json beside this file,
  401 for any other.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import urlsplit

TOKENS = json.loads((Path(__file__).parent / "tokens.json").read_text())

WSDL = """<?xml version="1.0" encoding="UTF-8"?>
<definitions xmlns="http://schemas.xmlsoap.org/wsdl/" name="{name}" targetNamespace="urn:stub:{name}">
  <service name="{name}"/>
</definitions>
"""


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        name = url.path.rstrip("/").rsplit("/", 1)[-1]
        if url.path.endswith(".wsdl") or url.query == "wsdl":
            self.answer(200, WSDL.format(name=name.removesuffix(".wsdl")), "text/xml")
        elif url.path == "/cor/main/api/v1/health/integrity":
            self.answer(200, json.dumps({"status": "UP"}))
        elif url.path == "/api/v1/users/current":
            auth = self.headers.get("Authorization", "")
            user = TOKENS.get(auth.removeprefix("Bearer ")) if auth.startswith("Bearer ") else None
            if user:
                self.answer(200, json.dumps(user))
            else:
                self.answer(401, json.dumps({"error": "unknown token"}))
        elif url.path.startswith("/grantsws/rest/"):
            self.answer(200, json.dumps({"service": name, "status": "UP"}))
        else:
            self.answer(404, json.dumps({"error": f"no such path: {url.path}"}))

    def answer(self, status, body, content_type="application/json"):
        data = body.encode()
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print(f"stub outside services on http://127.0.0.1:{port}", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
