package jobsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * 招聘网站的替身（仅测试用）：a stand-in for the job site the app scrapes, a small HTTP server on
 * 127.0.0.1. Pages are built from stubs/site/jobs.txt in the layout JobDataUtils reads.
 *
 * URL scheme, relative to the base "http://127.0.0.1:PORT/CITY/":
 *   ""                  all the city's jobs             dbx_zbx_N/        category N (1..5)
 *   dbx_zbx_0_salary/   all, highest pay first           city/index?...&k=  titles holding k
 *   job/ID.html         detail page (404 when withdrawn) /logo.png         company logo
 * Lists take ?p=N (search keeps its own p=N); page size 10.
 */
public final class JobSite {

    private static final int PAGE_SIZE = 10;
    private static final String[] CATEGORY = {"全部", "长期兼职", "短期兼职", "周末兼职", "全职", "日结"};
    // jobs.txt 的列
    private static final int ID = 0, CITY = 1, CAT = 2, TITLE = 3, AREA = 4, VISITS = 5, DATE = 6, PAY = 7,
            UNIT = 8, TYPE = 9, PEOPLE = 10, PLACE = 11, TIME = 12, SETTLE = 13, COMPANY = 14, ADDRESS = 15,
            INTRO = 16, DESC = 17;
    private static final Pattern LIST = Pattern.compile("/(\\w+)/(?:dbx_zbx_([0-5])(_salary)?/)?");
    private static final Pattern SEARCH = Pattern.compile("/(\\w+)/city/index");
    private static final Pattern DETAIL = Pattern.compile("/(\\w+)/job/(\\d+)\\.html");

    private static List<String[]> jobs;
    private static byte[] logo;

    private JobSite() {
    }

    /**
     * Starts the server once per JVM and points "jobsite.url" at it (again on every call); returns
     * the base pattern. The running base is kept in a system property, not a static field, since
     * Robolectric may load this class in more than one class loader.
     */
    public static synchronized String start() {
        String base = System.getProperty("jobsite.base");
        if (base != null) {
            System.setProperty("jobsite.url", base);
            return base;
        }
        jobs = load();
        logo = makeLogo();
        // Server threads inherit daemon status from the thread that creates them.
        HttpServer[] server = new HttpServer[1];
        Thread starter = new Thread(() -> {
            try {
                server[0] = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server[0].createContext("/", JobSite::handle);
                server[0].setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "jobsite");
                    t.setDaemon(true);
                    return t;
                }));
                server[0].start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        base = "http://127.0.0.1:" + server[0].getAddress().getPort() + "/%s/";
        System.setProperty("jobsite.base", base);
        System.setProperty("jobsite.url", base);
        return base;
    }

    private static List<String[]> load() {
        Path file = Paths.get("stubs/site/jobs.txt");
        for (Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
             !Files.exists(file) && dir != null; dir = dir.getParent()) {
            file = dir.resolve("stubs/site/jobs.txt");
        }
        try {
            List<String[]> list = new ArrayList<>();
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    list.add(line.split("[\t|]", -1));
                }
            }
            return list;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] makeLogo() {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2196F3));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int page = Integer.parseInt(query.getOrDefault("p", "1"));
        Matcher m;
        if (path.equals("/logo.png")) {
            send(ex, 200, "image/png", logo);
        } else if ((m = LIST.matcher(path)).matches()) {
            int cat = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            html(ex, 200, listPage(m.group(1), cat, m.group(3) != null, null, page, path + "?p="));
        } else if ((m = SEARCH.matcher(path)).matches()) {
            String k = query.getOrDefault("k", "");
            String next = path + "?area=dbx&type=zbx&tab=0&k=" + URLEncoder.encode(k, StandardCharsets.UTF_8) + "&p=";
            html(ex, 200, listPage(m.group(1), 0, false, k, page, next));
        } else if ((m = DETAIL.matcher(path)).matches() && find(m.group(1), m.group(2)) != null) {
            html(ex, 200, detailPage(find(m.group(1), m.group(2))));
        } else {
            html(ex, 404, "<html><body><h1>404 页面不存在</h1></body></html>");
        }
    }

    /** The job with this id in this city, or null when there is none or it was withdrawn. */
    private static String[] find(String city, String id) {
        for (String[] j : jobs) {
            if (j[CITY].equals(city) && j[ID].equals(id) && !j[DESC].equals("-")) {
                return j;
            }
        }
        return null;
    }

    private static String listPage(String city, int cat, boolean bySalary, String keyword, int page, String nextPrefix) {
        List<String[]> hits = new ArrayList<>();
        for (String[] j : jobs) {
            if (j[CITY].equals(city) && (cat == 0 || j[CAT].equals(String.valueOf(cat)))
                    && (keyword == null || j[TITLE].contains(keyword))) {
                hits.add(j);
            }
        }
        if (bySalary) {
            hits.sort(Comparator.comparingInt((String[] j) -> Integer.parseInt(j[PAY])).reversed());
        }
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(CATEGORY[cat]).append("</title></head><body>\n<ul id=\"content_list_wrap\">\n");
        for (String[] j : hits.subList(Math.min((page - 1) * PAGE_SIZE, hits.size()), Math.min(page * PAGE_SIZE, hits.size()))) {
            sb.append("<li><a href=\"/").append(city).append("/job/").append(j[ID]).append(".html\" title=\"")
                    .append(j[TITLE]).append("\">").append(j[TITLE]).append("</a>")
                    .append("<div class=\"left area\"><span>").append(j[AREA]).append("</span></div>")
                    .append("<div class=\"left visited\"><span>").append(j[VISITS]).append("</span>人浏览</div>")
                    .append("<div class=\"left date\">").append(j[DATE]).append("</div></li>\n");
        }
        sb.append("</ul>\n<div id=\"content_page_wrap\"><ul>");
        if (page * PAGE_SIZE < hits.size()) {
            sb.append("<li class=\"next\"><a href=\"").append(nextPrefix).append(page + 1).append("\">下一页</a></li>");
        }
        return sb.append("</ul></div>\n</body></html>").toString();
    }

    private static String detailPage(String[] j) {
        String price = j[PAY] + "元/" + j[UNIT];
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + j[TITLE] + "</title></head><body>\n"
                + "<div class=\"content_wrap\">\n"
                + "<h1 class=\"job_title\">" + j[TITLE] + "</h1>\n"
                + "<div class=\"info\">" + j[COMPANY] + "</div>\n"
                + "<div class=\"job_base\"><span class=\"job_price\">" + price + "</span>"
                + "<span class=\"job_type\">" + j[TYPE] + "</span><span class=\"job_publish\">" + j[DATE] + "</span></div>\n"
                + jobList("招聘人数", j[PEOPLE] + "人", "工作地点", j[PLACE])
                + jobList("工作种类", CATEGORY[Integer.parseInt(j[CAT])], "工作时间", j[TIME])
                + jobList("结算方式", j[SETTLE], "薪资待遇", price)
                + "<div id=\"job_detail\">" + j[DESC] + "</div>\n</div>\n"
                + "<div class=\"gsjs_con company_wrap\">\n"
                + "<div class=\"company_img\"><img src=\"/logo.png\" alt=\"logo\"></div>\n"
                + "<div class=\"company_info\"><div class=\"com_name\">" + j[COMPANY] + "</div>"
                + "<p>" + j[INTRO] + "</p><p>" + j[ADDRESS] + "</p></div>\n</div>\n</body></html>";
    }

    private static String jobList(String label1, String value1, String label2, String value2) {
        return "<ul class=\"job_list\"><li><span class=\"title\">" + label1 + "：</span><span class=\"con\">" + value1
                + "</span></li><li><span class=\"title\">" + label2 + "：</span><span class=\"con\">" + value2
                + "</span></li></ul>\n";
    }

    private static void html(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "text/html; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
