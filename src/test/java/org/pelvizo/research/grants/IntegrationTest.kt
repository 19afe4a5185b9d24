/*
 * Base for tests that boot the whole context against one loopback HTTP peer. The peer starts once
 * in the companion when the class loads and runs for the rest of the JVM. Before the context
 * starts, the dynamic properties point every outside-service address at the peer and the root
 * directory at a temp directory. All subclasses see the companion's shared state, so a test that
 * changes it must restore it.
 */
package org.pelvizo.research.grants

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.context.DynamicPropertyRegistry
import org.springframework.test.context.DynamicPropertySource
import org.springframework.test.web.servlet.MockMvc

/**
 * The whole program, its outside services pointed at a loopback peer that answers every GET with
 * [WSDL], but 503 for the paths in [down], and Core Auth's current user only for tokens that start
 * with "good" (401 for others).
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class IntegrationTest {
    @Autowired
    lateinit var mockMvc: MockMvc

    companion object {
        const val WSDL = """<definitions name="peer"/>"""
        /**
         * A concurrent set, because the peer's thread reads it while test threads change it.
         */
        val down: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /**
         * Counts current-user requests across the whole JVM, since every subclass shares the
         * companion.
         */
        val currentUserCalls = AtomicInteger()
        /**
         * Its src/main/resources/wsdl subdirectory is created up front; OutsideServicesTest
         * expects the downloaded WSDL there.
         */
        val rootDir: Path = Files.createTempDirectory("grants")
            .also { Files.createDirectories(it.resolve("src/main/resources/wsdl")) }

        /**
         * Port 0 lets the system pick a free port, which outsideServices reads back; a backlog of
         * 0 takes the system default.
         */
        private val peer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                // The down set is checked first, so a listed path answers 503 even if it is the
                // current-user path.
                val (status, body) = when (exchange.requestURI.path) {
                    in down -> 503 to ""
                    "/api/v1/users/current" -> {
                        currentUserCalls.incrementAndGet()
                        // The token is echoed as the username: "Bearer good" gives
                        // {"username":"good"}.
                        if (token?.startsWith("good") == true) 200 to """{"username":"$token"}""" else 401 to ""
                    }
                    else -> 200 to WSDL
                }
                val bytes = body.toByteArray()
                exchange.responseHeaders.add("Content-Type", if (body.startsWith("{")) "application/json" else "text/xml")
                // A length of -1 sends no body; HttpServer reads 0 as a chunked body of unknown
                // length.
                exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }

        @JvmStatic
        @DynamicPropertySource
        fun outsideServices(registry: DynamicPropertyRegistry) {
            val uri = "http://127.0.0.1:${peer.address.port}"
            registry.add("app.root-dir") { rootDir.toString() }
            registry.add("pelvizo.core-auth.uri") { uri }
            // Each group gets its own path prefix on the peer, so an entry in down can target a
            // single service's path.
            registry.add("nih.era-uri") { "$uri/nih" }
            registry.add("grants-gov.rest-uri") { "$uri/gg" }
            registry.add("grants-gov.application-web-services-wsdl-uri") { "$uri/gg/applicantwebservices.wsdl" }
        }
    }
}
