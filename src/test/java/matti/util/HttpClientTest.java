/*
 * Tests HttpClient against an in-process server on the loopback interface whose /echo handler
 * replies with the request method, raw query and body joined by bars. A fresh server is started
 * before each test and stopped after it. The tests cover GET, form POST and a streamed request,
 * then check that failures return null and leave an error that the next success clears.
 */
package matti.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class HttpClientTest
{
    private HttpServer server;
    private String url;

    /** Starts a local server that answers "method|query|body". */
    @BeforeEach
    void start() throws IOException
    {
        // Port 0 lets the system pick a free port, read back below to build the URL; a backlog of
        // 0 means the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            // ISO-8859-1 maps each byte to exactly one char, so the echoed body keeps the bytes as
            // they were sent.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            // A request without a query has a null raw query, which string concatenation prints as
            // "null", hence the expected "GET|null|".
            byte[] reply = (exchange.getRequestMethod() + "|" + exchange.getRequestURI().getRawQuery()
                + "|" + body).getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(reply);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @AfterEach
    void stop()
    {
        server.stop(0);
    }

    @Test
    void fetchPostAndStreamedRequest() throws IOException
    {
        HttpClient client = new HttpClient();
        assertEquals("GET|null|", client.fetch(url));
        assertEquals("POST|null|a=1&b=2", client.post(url, "a=1&b=2"));
        assertNull(client.getError());

        // The query string goes into the URL and the stream carries the body; readResponse sends
        // it and reads the reply, which the test expects to end at the zero byte.
        DataOutputStream out = client.openOutputStream(url, "id=7");
        out.writeBytes("data\0tail");
        assertEquals("POST|id=7|data", client.readResponse());
    }

    @Test
    void closedPortGivesNullAndErrorUntilNextSuccess() throws IOException
    {
        int port;
        // Binding and then closing a socket on port 0 yields a port with nothing listening, so the
        // following fetch is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            port = socket.getLocalPort();
        }
        HttpClient client = new HttpClient();
        assertNull(client.fetch("http://127.0.0.1:" + port + "/"));
        assertInstanceOf(IOException.class, client.getError());
        assertNull(client.post("no scheme", "x"));
        assertNotNull(client.getError());
        // A successful call must clear the error left by the two failures above.
        assertEquals("GET|null|", client.fetch(url));
        assertNull(client.getError());
    }
}
