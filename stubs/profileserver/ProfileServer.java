// Stand-in for the two profile servers the account screens talk to, which can't be had here: the
// JSON profile service (helpers.CustomCaller) and the SOAP consumer-identity service
// (helpers.Caller). Plain JDK; profiles are kept in memory. Start it from the project root with
//   java stubs/profileserver/ProfileServer.java 8765 mamma@example.it:secret:2027-02-07
// (a port, then the accounts that can sign in, as email:password:due date, yyyy-MM-dd).
package profileserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProfileServer {

    private static final String TAG = "ProfileServer";

    public static final String NULL_ID = "00000000-0000-0000-0000-000000000000";

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String CID_NS = "urn:consumer-identity";

    /** The fields of a profile, as the JSON service names them. */
    private static final String[] FIELDS = {"firstname", "lastname", "email", "due_birthdate", "birthdate", "optin", "optin_partner", "optin_info"};
    /** The same fields in the SOAP service, for as many as it has. */
    private static final String[] SOAP_FIELDS = {"FirstName", "LastName", "EmailAddress", "DueDate", "UserBirthday"};

    private final HttpServer mServer;
    /** email -> {password, profile id} */
    private final Map<String, String[]> mAccounts = new HashMap<>();
    /** profile id -> field -> value; "" when not set */
    private final Map<String, Map<String, String>> mProfiles = new ConcurrentHashMap<>();

    /**
     * Starts serving on 127.0.0.1:port; each account (email:password:yyyy-MM-dd) gets a profile with
     * its email and due date.
     */
    public ProfileServer(int port, String... accounts) throws IOException {
        for (String account : accounts) {
            String[] parts = account.split(":", 3);
            Map<String, String> profile = newProfile();
            profile.put("email", parts[0]);
            profile.put("due_birthdate", parts.length > 2 ? parts[2] : "");
            String id = UUID.randomUUID().toString();
            mProfiles.put(id, profile);
            mAccounts.put(parts[0], new String[] {parts[1], id});
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/profiles", this::handleJson);
        mServer.createContext("/soap", this::handleSoap);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        new ProfileServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println(TAG + " listening on http://127.0.0.1:" + args[0] + "/");
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The stored profiles by id, live. */
    public Map<String, Map<String, String>> getProfiles() {
        return mProfiles;
    }

    private static Map<String, String> newProfile() {
        Map<String, String> profile = new ConcurrentHashMap<>();
        for (String field : FIELDS) {
            profile.put(field, field.startsWith("optin") ? "0" : "");
        }
        return profile;
    }

    /**
     * POST /profiles creates a profile from form fields, POST /profiles/{id} updates the fields it
     * is given, GET /profiles/{id} answers the profile; an empty date is "0000-00-00".
     */
    private void handleJson(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.startsWith("/profiles/") ? path.substring("/profiles/".length()) : null;
        Map<String, String> profile = id == null ? null : mProfiles.get(id);
        if (id != null && profile == null) {
            send(exchange, 404, "application/json", "{\"error\":\"no such profile\"}");
            return;
        }
        StringBuilder json = new StringBuilder("{");
        if ("GET".equals(exchange.getRequestMethod())) {
            if (profile == null) {
                send(exchange, 405, "application/json", "{\"error\":\"no profile id\"}");
                return;
            }
            for (String field : FIELDS) {
                String value = profile.get(field);
                json.append(quote(field)).append(':').append(quote(value.isEmpty() && field.endsWith("date") ? "0000-00-00" : value)).append(',');
            }
        } else {
            if (profile == null) {
                id = UUID.randomUUID().toString();
                profile = newProfile();
                mProfiles.put(id, profile);
            }
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] nameValue = pair.split("=", 2);
                if (nameValue.length == 2 && profile.containsKey(nameValue[0])) {
                    profile.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
                }
            }
        }
        send(exchange, 200, "application/json", json.append("\"public_key\":").append(quote(id)).append('}').toString());
    }

    /**
     * Authenticate, GetProfile and UpdateElseCreate; a failure is a SOAP Fault whose faultcode is
     * ProfileNotFound or InvalidRequest.
     */
    private void handleSoap(HttpExchange exchange) throws IOException {
        Element request = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getElementsByTagNameNS(SOAP_NS, "Body").item(0);
            for (Node node = body.getFirstChild(); node != null && request == null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    request = (Element) node;
                }
            }
        } catch (Exception e) {
            // no envelope: answered below as an invalid request
        }
        String operation = request == null ? "" : request.getLocalName();
        StringBuilder reply = new StringBuilder();
        if (operation.equals("Authenticate")) {
            String[] account = mAccounts.get(text(request, "EmailAddress"));
            boolean known = account != null && account[0].equals(text(request, "Password"));
            reply.append(element("ProfileID", known ? account[1] : NULL_ID));
        } else if (operation.equals("GetProfile")) {
            Map<String, String> profile = mProfiles.get(String.valueOf(text(request, "ProfileID")));
            if (profile == null) {
                fault(exchange, "ProfileNotFound", "No profile with this id");
                return;
            }
            reply.append("<Profile>");
            for (int i = 0; i < SOAP_FIELDS.length; i++) {
                reply.append(element(SOAP_FIELDS[i], profile.get(FIELDS[i])));
            }
            reply.append("</Profile>");
        } else if (operation.equals("UpdateElseCreate")) {
            String id = String.valueOf(text(request, "ProfileID"));
            Map<String, String> profile = mProfiles.get(id);
            if (profile == null) {
                id = UUID.randomUUID().toString();
                profile = newProfile();
                mProfiles.put(id, profile);
            }
            for (int i = 0; i < SOAP_FIELDS.length; i++) {
                String value = text(request, SOAP_FIELDS[i]);
                if (value != null) {
                    profile.put(FIELDS[i], value);
                }
            }
            reply.append(element("ProfileID", id));
        } else {
            fault(exchange, "InvalidRequest", "Unknown operation: " + operation);
            return;
        }
        send(exchange, 200, "text/xml; charset=utf-8", envelope("<" + operation + "Response xmlns=\"" + CID_NS + "\">" + reply + "</" + operation + "Response>"));
    }

    private static void fault(HttpExchange exchange, String code, String message) throws IOException {
        send(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault>" + element("faultcode", code) + element("faultstring", message) + "</soap:Fault>"));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String element(String name, String value) {
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS("*", name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    private static String quote(String value) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
