// Stand-in for vivo's order server (pay.vivo.com.cn/vcoin/trade), a billing service: listens on
// loopback only, checks the posted form's signature with VivoSignUtils and the merchant key, and
// answers a new order (respCode 200) or a refusal. Point MainActivity.pay at url() with the
// system property vivo.order.url.
package cn.com.vivo.pay;

import com.gamesdk.common.utils.VivoSignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class TradeServer {
    private final String cpKey;
    private final HttpServer server;
    /** The form of the last order posted. */
    public volatile Map<String, String> lastOrder;

    /** Starts on a free loopback port. */
    public TradeServer(String cpKey) throws IOException {
        this.cpKey = cpKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/vcoin/trade", this::trade);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/vcoin/trade";
    }

    public void stop() {
        server.stop(0);
    }

    private void trade(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        lastOrder = form;
        JSONObject answer = new JSONObject();
        try {
            if (VivoSignUtils.getVivoSign(form, cpKey).equals(form.get("signature"))) {
                answer.put("respCode", "200");
                answer.put("orderAmount", form.get("orderAmount"));
                answer.put("accessKey", UUID.randomUUID().toString().replace("-", ""));
                answer.put("orderNumber", UUID.randomUUID().toString().replace("-", ""));
            } else {
                answer.put("respCode", "400");
                answer.put("respMsg", "signature error");
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
