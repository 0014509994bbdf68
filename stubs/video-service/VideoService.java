/*
 * Stand-in for the vendor's video web service, which can't be had here: a small SOAP 1.1 server
 * (JDK only) for the app's five video operations, answering .NET-style DataSet results computed
 * from videos.tsv beside this file. Run it with: java stubs/video-service/VideoService.java PORT
 * It listens on 127.0.0.1:PORT at /VideoService.asmx; the app's "url" preference is then
 * http://127.0.0.1:PORT.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VideoService {

    static final int PAGE_SIZE = 10;
    static final List<String> INTENSITIES = List.of("Low", "Medium", "High");
    static final List<String> DURATIONS = List.of("10 minutes", "20 minutes", "30 minutes", "45 minutes");
    /** Sort options: the value names the order, the text describes it. */
    static final String[][] SORTS = {{"Newest", "Newest first"}, {"Oldest", "Oldest first"},
            {"Title", "Title A to Z"}, {"Shortest", "Shortest first"}, {"Longest", "Longest first"}};

    record Video(String tile, int id, String title, String categoryValue, String category,
                 String trainerId, String trainer, String intensity, String duration) {
        int minutes() {
            return Integer.parseInt(duration.split(" ")[0]);
        }
    }

    static final class Fault extends Exception {
        Fault(String message) {
            super(message);
        }
    }

    static List<Video> videos = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Path data = Path.of(System.getProperty("jdk.launcher.sourcefile")).resolveSibling("videos.tsv");
        for (String line : Files.readAllLines(data)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            videos.add(new Video(f[0], Integer.parseInt(f[1]), f[2], f[3], f[4], f[5], f[6], f[7], f[8]));
        }
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/VideoService.asmx", VideoService::handle);
        server.start();
        System.out.println("Video service on http://127.0.0.1:" + port + "/VideoService.asmx");
    }

    static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element call = firstElement(firstElement(envelope, "Body"), null);
            Map<String, String> params = new HashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), n.getTextContent().trim());
                }
            }
            String op = call.getLocalName();
            body = "<" + op + "Response xmlns=\"" + escape(call.getNamespaceURI()) + "\"><" + op + "Result>"
                    + "<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">"
                    + answer(op, params) + "</diffgr:diffgram></" + op + "Result></" + op + "Response>";
        } catch (Fault e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(e.getMessage())
                    + "</faultstring></soap:Fault>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The diffgram's content for one operation. */
    static String answer(String op, Map<String, String> p) throws Fault {
        String tile = p.getOrDefault("VideoTileCategory", "");
        List<Video> ofTile = videos.stream().filter(v -> v.tile().equals(tile)).collect(Collectors.toList());
        List<String[]> rows = new ArrayList<>();
        switch (op) {
            case "GetVideoList":
                List<Video> found = videoList(ofTile, p);
                int page = p.getOrDefault("PageNo", "").isEmpty() ? 0 : Integer.parseInt(p.get("PageNo"));
                for (Video v : found.subList(Math.min(found.size(), page * PAGE_SIZE),
                        Math.min(found.size(), (page + 1) * PAGE_SIZE))) {
                    rows.add(new String[]{"ID", "" + v.id(), "Title", v.title(), "URL", "/videos/" + v.id() + ".mp4",
                            "NURL", "/videos/" + v.id() + "-hd.mp4", "Thumbnail", "/thumbnails/" + v.id() + ".jpg"});
                }
                return rows.isEmpty() ? "" : table("DocumentElement", rows);
            case "GetCategoryListforVideoByTitle":
                Map<String, String> categories = new TreeMap<>();
                ofTile.forEach(v -> categories.put(v.categoryValue(), v.category()));
                categories.forEach((value, text) -> rows.add(new String[]{"Value", value, "Text", text}));
                return table("DocumentElement", rows);
            case "GetTrainersForVideoList":
                Map<String, String> trainers = new TreeMap<>();
                ofTile.forEach(v -> trainers.put(v.trainerId(), v.trainer()));
                trainers.forEach((value, text) -> rows.add(new String[]{"value", value, "text", text}));
                return table("DocumentElement", rows);
            case "GetIntensitynDuration":
                List<String> all = new ArrayList<>(INTENSITIES);
                all.addAll(DURATIONS);
                for (int i = 0; i < all.size(); i++) {
                    rows.add(new String[]{"value", "" + (i + 1), "text", all.get(i)});
                }
                return table("dsIntensityDuration", rows);
            case "GetVideoSortByList":
                for (String[] sort : SORTS) {
                    rows.add(new String[]{"value", sort[0], "text", sort[1]});
                }
                return table("DocumentElement", rows);
            default:
                throw new Fault("Unknown operation " + op);
        }
    }

    /** The tile's videos that pass every filter, in the asked order. */
    static List<Video> videoList(List<Video> ofTile, Map<String, String> p) throws Fault {
        String title = p.getOrDefault("title", "").toLowerCase(Locale.ROOT);
        String category = p.getOrDefault("category", "");
        String intensity = p.getOrDefault("Intensity", "");
        String duration = p.getOrDefault("Duration", "");
        Set<String> trainers = Arrays.stream(p.getOrDefault("trainerList", "").split(","))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
        List<Video> found = ofTile.stream()
                .filter(v -> v.title().toLowerCase(Locale.ROOT).contains(title))
                .filter(v -> category.isEmpty() || category.equalsIgnoreCase("ALL") || category.equalsIgnoreCase(v.category()))
                .filter(v -> intensity.isEmpty() || intensity.equalsIgnoreCase(v.intensity()))
                .filter(v -> duration.isEmpty() || duration.equalsIgnoreCase(v.duration()))
                .filter(v -> trainers.isEmpty() || trainers.contains(v.trainerId()))
                .collect(Collectors.toList());
        if (found.isEmpty()) {
            throw new Fault("No data found");
        }
        Comparator<Video> byId = Comparator.comparingInt(Video::id);
        switch (p.getOrDefault("sortByValue", "")) {
            case "Newest" -> found.sort(byId.reversed());
            case "Title" -> found.sort(Comparator.comparing(Video::title, String.CASE_INSENSITIVE_ORDER));
            case "Shortest" -> found.sort(Comparator.comparingInt(Video::minutes).thenComparing(byId));
            case "Longest" -> found.sort(Comparator.comparingInt(Video::minutes).reversed().thenComparing(byId));
            default -> found.sort(byId);
        }
        return found;
    }

    /** A DataSet table: each row holds name, value, name, value, ... */
    static String table(String name, List<String[]> rows) {
        StringBuilder xml = new StringBuilder("<" + name + " xmlns=\"\">");
        for (String[] row : rows) {
            xml.append("<Table>");
            for (int i = 0; i < row.length; i += 2) {
                xml.append('<').append(row[i]).append('>').append(escape(row[i + 1])).append("</").append(row[i]).append('>');
            }
            xml.append("</Table>");
        }
        return xml.append("</").append(name).append('>').toString();
    }

    static Element firstElement(Element parent, String localName) throws Fault {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new Fault("No " + (localName == null ? "operation" : localName) + " element");
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
