package backend;

import com.braladex.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the company's backend, which can't be had here: answers POST at the CONTACT path on
 * 127.0.0.1 and keeps each contact message it accepts, in memory.
 * Start: mvn -q compile exec:java -Dexec.mainClass=backend.ContactServer [-Dexec.args=port]
 */
public class ContactServer {

    public static final String PATH = "/" + Constant.APIService.CONTACT;
    public static final List<JsonObject> MESSAGES = Collections.synchronizedList(new ArrayList<JsonObject>());

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, ContactServer::handle);
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }

    public static void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        JsonObject body;
        try {
            body = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            body = null;
        }
        byte[] reply = answer(body == null ? new JsonObject() : body).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /**
     * Status "200" with the kept message's number, or "400" with a msg that says what is wrong.
     */
    static JsonObject answer(JsonObject body) {
        String wrong = null;
        if (!Constant.APIService.METHOD_CONTACT.equals(text(body, "method"))) {
            wrong = "Unknown method";
        } else {
            for (String field : new String[]{"name", "email", "mobileNo", "message"}) {
                if (text(body, field).trim().isEmpty()) {
                    wrong = "Missing " + field;
                    break;
                }
            }
        }
        JsonObject element = new JsonObject();
        JsonObject reply = new JsonObject();
        if (wrong == null) {
            MESSAGES.add(body);
            System.out.println("Kept message " + MESSAGES.size() + ": " + body);
            element.addProperty("id", MESSAGES.size());
            element.addProperty("msg", "Message received");
            reply.addProperty("status", "200");
        } else {
            element.addProperty("msg", wrong);
            reply.addProperty("status", "400");
        }
        JsonArray result = new JsonArray();
        result.add(element);
        reply.add("result", result);
        return reply;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }
}
