/*
 * Stand-in of the SupplierWS web service (the .NET ASMX service SupplierWS.asmx, SOAP 1.1,
 * namespace http://tempuri.org/) that the app talks to and that can't be had. It exists for tests
 * and runs on this machine only. Every answer is computed from an in-memory H2 database seeded
 * from seed.sql (beside this file, loaded from the class path as /supplierws/seed.sql) and from
 * the request: passwords are checked, and inserts, updates and deletes change what later calls see.
 */
package supplierws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.h2.tools.RunScript;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SupplierWS {

    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
    static final String[] PATHS = {"/SupplierWS/SupplierWS.asmx", "/SupplierAPI/SupplierWS.asmx"};
    static final AtomicInteger COUNTER = new AtomicInteger();
    static final java.sql.Date MIN_DATE = java.sql.Date.valueOf("1900-01-01");
    static final java.sql.Date MAX_DATE = java.sql.Date.valueOf("9999-12-31");

    // SQL pieces shared by the pending-PO list (constants only; request values are parameters).
    static final String STATUS_FILTER = " AND (? = '' OR EXISTS (SELECT 1 FROM text_list t"
            + " WHERE t.grp = 'Mobile Po' AND LOWER(t.text) = LOWER(?) AND CASE WHEN v.due_in IS NULL"
            + " THEN t.no_due ELSE NOT t.no_due AND v.due_in BETWEEN COALESCE(t.day_from, -99999)"
            + " AND COALESCE(t.day_to, 99999) END))";
    static final String DUE_COLUMNS = "COALESCE(CAST(MIN(v.due_in) AS VARCHAR), '99999') PendingPo,"
            + " CAST(MAX(DATEDIFF('DAY', v.po_dt, CURRENT_DATE)) AS VARCHAR) Days,"
            + " COALESCE(FORMATDATETIME(MIN(v.due_dt), 'dd-MM-yyyy'), FORMATDATETIME(MIN(v.next_dt),"
            + " 'dd-MM-yyyy'), 'Not scheduled') NextDeliveryDt";
    static final String LIKE = " LIKE ? ESCAPE '\\'";

    /** A fault caused by the request (soap:Client). */
    static class Fault extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fault(String message) {
            super(message);
        }
    }

    final HttpServer server;
    final Connection db;
    final SecureRandom random = new SecureRandom();
    /** Each request's path and operation, in order. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<String>();

    SupplierWS(HttpServer server, Connection db) {
        this.server = server;
        this.db = db;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh seeded database. */
    public static SupplierWS start(int port) {
        try {
            Connection db = DriverManager.getConnection("jdbc:h2:mem:sws" + COUNTER.incrementAndGet()
                    + ";DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE");
            InputStream seed = SupplierWS.class.getResourceAsStream("/supplierws/seed.sql");
            if (seed == null) {
                throw new IOException("/supplierws/seed.sql is not on the class path");
            }
            try (Reader in = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
                RunScript.execute(db, in);
            }
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            SupplierWS ws = new SupplierWS(server, db);
            for (String path : PATHS) {
                server.createContext(path, ws::handle);
            }
            server.start();
            return ws;
        } catch (Exception e) {
            throw new IllegalStateException("SupplierWS stand-in did not start: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        synchronized (this) {
            try (Statement st = db.createStatement()) {
                st.execute("SHUTDOWN");
            } catch (SQLException e) {
                // already closed
            }
            try {
                db.close();
            } catch (SQLException e) {
                // already closed
            }
        }
    }

    /** Runs a parameterised SELECT; each row maps column labels (any case) to values. */
    public List<Map<String, Object>> rows(String sql, Object... args) {
        try {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> row : query(sql, args)) {
                Map<String, Object> m = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
                m.putAll(row);
                out.add(m);
            }
            return out;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        SupplierWS ws = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("SupplierWS stand-in running at http://127.0.0.1:" + ws.port() + PATHS[0]
                + " (also " + PATHS[1] + ")");
    }

    // ---------------------------------------------------------------- HTTP and SOAP

    void handle(HttpExchange ex) throws IOException {
        String op = "?";
        Map<String, String> params = new LinkedHashMap<String, String>();
        String reply;
        int status = 500;
        try {
            // Any GET, including a request for the service description, gets a soap:Client fault
            // here, whereas an ASMX service answers GET with its help page or WSDL.
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                throw new Fault("Only POST is supported");
            }
            Element opElement;
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document doc = f.newDocumentBuilder().parse(ex.getRequestBody());
                List<Element> body = elements(doc.getElementsByTagNameNS(SOAP_NS, "Body").item(0));
                opElement = body.isEmpty() ? null : body.get(0);
            } catch (Exception e) {
                throw new Fault("Unreadable SOAP request: " + e.getMessage());
            }
            if (opElement == null) {
                throw new Fault("No operation in the SOAP body");
            }
            // The operation comes from the body's first element, and the SOAPAction header is
            // never read, whereas ASMX by default routes a request by its SOAPAction header.
            op = opElement.getLocalName();
            for (Element e : elements(opElement)) {
                params.put(e.getLocalName(), "true".equals(e.getAttributeNS(XSI_NS, "nil")) ? null : e.getTextContent());
            }
            calls.add(ex.getRequestURI().getPath() + " " + op);
            String result = call(op, params);
            System.out.println(op + " " + params + " -> " + result);
            reply = "<" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + xml(result)
                    + "</" + op + "Result></" + op + "Response>";
            status = 200;
        } catch (Fault e) {
            System.out.println(op + " " + params + " -> FAULT soap:Client " + e.getMessage());
            reply = fault("soap:Client", e.getMessage());
        } catch (Exception e) {
            System.out.println(op + " " + params + " -> FAULT soap:Server " + e);
            reply = fault("soap:Server", e.toString());
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
                + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String fault(String code, String message) {
        return "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + xml(message)
                + "</faultstring></soap:Fault>";
    }

    static List<Element> elements(Node parent) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    static String xml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- operations

    synchronized String call(String op, Map<String, String> p) throws SQLException {
        switch (op) {
            case "ValidateUser": {
                Map<String, Object> u = user(p);
                if (u == null) {
                    return "false";
                }
                update("UPDATE users SET fcm_id = ?, serial_no = COALESCE(?, serial_no) WHERE id = ?",
                        p.get("FCMID"), blankToNull(p.get("serialnumber")), u.get("id"));
                return u.get("mobile") == null ? "true" : "true with mobile";
            }
            case "UpdateFCMIdNULL":
                return update("UPDATE users SET fcm_id = NULL WHERE login_id = ?", s(p, "UserName")) > 0
                        ? "Logged Out Successfull." : "User Not Found";
            case "GetFacetData":
                return table("SELECT text FacetText FROM facet WHERE name = ?", s(p, "FacetName"));
            case "sendotp":
                return sendOtp(p);
            case "otpcheck": {
                Map<String, Object> u = user(p);
                return u != null && u.get("otp") != null && u.get("otp").equals(s(p, "otp")) ? "true" : "false";
            }
            case "loginhistory":
                return table("SELECT mobile EnterMobilenumber, otp OTPPassword, serial_no Serialnumber"
                        + " FROM users WHERE login_id = ? AND kind = ?", s(p, "userid"), kind(p.get("radio")));
            case "UserDetail": {
                Object name = value("SELECT name FROM users WHERE login_id = ? AND kind = 'V'", s(p, "UserId"));
                return name == null ? "" : name.toString();
            }
            case "Getuserdetail":
                return table("SELECT name UserName, id UserId FROM users WHERE login_id = ? AND kind = 'T'",
                        s(p, "UserId"));
            case "GetVendor":
                return table("SELECT v.name Name, v.pwd password, v.login_id LoginId FROM team_vendor tv"
                        + " JOIN users v ON v.id = tv.vendor_id WHERE tv.team_id = ? ORDER BY v.name", id(p.get("UserId")));
            case "GetVendordetail":
                return table("SELECT login_id LoginId, pwd FROM users WHERE kind = 'V' AND name = ?", s(p, "Vendorname"));
            case "TextList":
                return table("SELECT text Text, id TextListId FROM text_list WHERE grp = ? ORDER BY id", s(p, "group"));
            case "GetPendingpoanditem":
                return pendingPo(p);
            case "GetItemandpowisedetail": {
                boolean itemwise = "Itemwise".equalsIgnoreCase(s(p, "type"));
                return table("SELECT v.item ItmName, v.alias Alias, v.po_no No, v.qty POQty, v.pending PendingPOQty,"
                        + " v.po_dt Dt, v.ln_id LnId, CASE WHEN v.due_from_app THEN 'True' ELSE 'False' END"
                        + " IsDueDtUpdatedFromMobileApp, v.due_dt DeliveryDt FROM line_v v WHERE v.vendor = ? AND "
                        + (itemwise ? "v.item_id = ? AND v.pending > 0" : "v.po_id = ?")
                        + " ORDER BY v.due_dt NULLS LAST, v.ln_id", s(p, "UserId"), id(p.get("itempoid")));
            }
            case "UpdateDeliveryDt": {
                java.sql.Date due;
                try {
                    due = date(p.get("NewDeliveryDt"));
                } catch (Fault e) {
                    due = null;
                }
                if (due == null) {
                    return "Invalid date";
                }
                return update("UPDATE po_line SET due_dt = ?, due_from_app = TRUE WHERE id = ? AND po_id IN"
                        + " (SELECT p.id FROM po p JOIN users u ON u.id = p.vendor_id WHERE u.login_id = ?"
                        + " AND u.kind = 'V')", due, id(p.get("LnId")), s(p, "VendorLgrId")) > 0 ? "saved" : "Line not found";
            }
            case "UpdatePOShortClose":
                return shortClose(p);
            case "PasswordChange": {
                String newPassword = p.get("NewPassword");
                if (newPassword == null || newPassword.trim().isEmpty()) {
                    return "false";
                }
                return update("UPDATE users SET pwd = ? WHERE login_id = ? AND kind = 'V' AND pwd = ?",
                        newPassword, s(p, "Loginid"), p.get("Oldpassword")) > 0 ? "true" : "false";
            }
            case "Getdispatchreportdetail":
                return table("SELECT v.po_no No, v.po_dt Dt, v.item ItmName, v.qty POQty,"
                        + " v.pending - v.in_transit PendingPOQty, v.due_dt DeliveryDt, v.rate RatePerPriUM,"
                        + " CAST((v.pending - v.in_transit) * v.rate AS DECIMAL(14,2)) Amt, v.um RateEnteredForUM,"
                        + " v.ln_id POLnId, v.item_id ItmId, v.due_in Dys, v.po_id ID FROM line_v v"
                        + " WHERE v.vendor = ? AND v.pending - v.in_transit > 0 ORDER BY v.due_dt NULLS LAST, v.po_no",
                        s(p, "UserId"));
            case "DispatchInsert":
                return dispatchInsert(p);
            case "DispatchlineDetailInsert": {
                BigDecimal qty = num(p.get("dispatch"));
                if (qty == null || qty.signum() <= 0) {
                    return "0";
                }
                return update("INSERT INTO dispatch_line(dispatch_id, line_no, po_line_id, qty, amt, rate, rate_um)"
                        + " SELECT d.id, ?, v.ln_id, ?, ?, ?, ? FROM dispatch d JOIN users u ON u.id = d.vendor_id"
                        + " JOIN line_v v ON v.vendor = u.login_id WHERE d.id = ? AND u.login_id = ? AND v.ln_id = ?"
                        + " AND ? <= v.pending - v.in_transit", id(p.get("count")), qty, num(p.get("amt")),
                        num(p.get("ratePerPriUM")), blankToNull(p.get("rateEnteredForUM")), id(p.get("id")),
                        s(p, "userID"), id(p.get("RefID")), qty) > 0 ? "1" : "0";
            }
            case "GetEditdispatchreportdetail":
                return table("SELECT d.challan DispatchGRNNo, d.dt DispatchGRNDate, v.item ItemName, dl.qty QtyPriUM,"
                        + " dl.rate RatePerPriUM, dl.id DispatchGRNLnId,"
                        + " (SELECT COUNT(*) FROM grn g WHERE g.dispatch_line_id = dl.id) cnt"
                        + " FROM dispatch_line dl JOIN dispatch d ON d.id = dl.dispatch_id"
                        + " JOIN line_v v ON v.ln_id = dl.po_line_id WHERE v.vendor = ? AND d.dt BETWEEN ? AND ?"
                        + " AND LOWER(v.item)" + LIKE + " ORDER BY d.dt DESC, dl.id", s(p, "UserId"),
                        from(p.get("frDate")), to(p.get("ToDate")), like(p.get("ItemName")));
            case "DispatchDelete":
                return update("DELETE FROM dispatch_line WHERE id = ? AND NOT EXISTS"
                        + " (SELECT 1 FROM grn g WHERE g.dispatch_line_id = dispatch_line.id)",
                        id(p.get("DispatchGRNLnId"))) > 0 ? "1" : "0";
            case "GetItemName":
                return table("SELECT DISTINCT v.item ItemName, v.item_id ItmId, v.alias Alias FROM line_v v"
                        + " WHERE v.vendor = ? ORDER BY ItemName", s(p, "LgrId"));
            case "Getlagerreportdetail":
                return table("SELECT t.no No, t.ttype TransactionType, t.item ItmName, t.item_id ItmId,"
                        + " t.delivery_dt DeliveryDt, t.po_qty POQty, t.grn_qty GRNQty FROM trans_v t"
                        + " WHERE t.vendor = ? AND t.dt BETWEEN ? AND ? AND LOWER(t.item)" + LIKE
                        + " AND LOWER(COALESCE(t.alias, ''))" + LIKE + " ORDER BY t.item, t.dt, t.ttype DESC, t.no",
                        s(p, "UserId"), from(p.get("frDate")), to(p.get("ToDate")), like(p.get("ItemName")),
                        like(p.get("code")));
            case "Getlagerreportdetailpopup":
                return table("SELECT t.no No, t.ttype TransactionType, t.item ItmName, t.item_id ItmId,"
                        + " t.po_qty POQty, t.grn_qty GRNQty, t.rejected_qty RejectedQty FROM trans_v t"
                        + " WHERE t.vendor = ? AND t.item_id = ? ORDER BY t.dt, t.ttype DESC, t.no",
                        s(p, "UserId"), id(p.get("ItemId")));
            case "GetQC":
                return table("SELECT q.dt Dt, v.item ItemName, v.alias Alias, g.qty GRNQty, q.qty QcQty, q.no QcNo,"
                        + " NULLIF(q.reject_qty, 0) QcRejectQty, q.reason RejectedReason FROM qc q"
                        + " JOIN grn g ON g.id = q.grn_id JOIN line_v v ON v.ln_id = g.po_line_id"
                        + " WHERE v.vendor = ? AND q.dt BETWEEN ? AND ? AND LOWER(v.item)" + LIKE
                        + " AND LOWER(COALESCE(v.alias, ''))" + LIKE + " ORDER BY q.dt DESC, q.no",
                        s(p, "UserId"), from(p.get("FromDate")), to(p.get("ToDate")), like(p.get("ItemName")),
                        like(p.get("Code")));
            case "GetShortClose":
                return table("SELECT v.po_dt Dt, s.closed_on ShortClosedOn, v.item ItemName, v.alias Alias,"
                        + " v.qty POQty, s.qty QtyPriUMShortClose, v.po_no PoNo, CAST(s.closed_on AS DATE) ShortCloseDt"
                        + " FROM short_close s JOIN line_v v ON v.ln_id = s.po_line_id WHERE v.vendor = ?"
                        + " AND CAST(s.closed_on AS DATE) BETWEEN ? AND ? AND LOWER(v.item)" + LIKE
                        + " ORDER BY s.closed_on DESC, s.id DESC", s(p, "UserId"), from(p.get("FromDate")),
                        to(p.get("ToDate")), like(p.get("ItemName")));
            case "GetLedgerReport":
                return table("SELECT u.name DebitMast, l.dt \"DATE\", CAST(l.amount AS VARCHAR) VALUE1,"
                        + " l.vch_no VCHNO, l.narration Narration1 FROM ledger l JOIN users u ON u.id = l.vendor_id"
                        + " WHERE u.login_id = ? AND l.dt BETWEEN ? AND ? AND (? = '' OR LOWER(l.vch_type) = LOWER(?))"
                        + " ORDER BY l.dt, l.id", s(p, "LgrId"), from(p.get("FromDate")), to(p.get("ToDate")),
                        s(p, "Type"), s(p, "Type"));
            case "GetBusyExceltype":
                return table("SELECT DISTINCT l.vch_type VchName FROM ledger l JOIN users u ON u.id = l.vendor_id"
                        + " WHERE u.login_id = ? ORDER BY VchName", s(p, "UserId"));
            case "GetPendingPoNotification": {
                String result = table("SELECT p.id POId, p.no No, p.dt Dt, p.inserted_on InsertedOn FROM po p"
                        + " JOIN users u ON u.id = p.vendor_id WHERE u.login_id = ? AND u.kind = 'V' AND NOT p.notified"
                        + " ORDER BY p.inserted_on, p.id", s(p, "UserId"));
                update("UPDATE po SET notified = TRUE WHERE NOT notified AND vendor_id IN"
                        + " (SELECT id FROM users WHERE login_id = ? AND kind = 'V')", s(p, "UserId"));
                return result;
            }
            case "Notificationdetail":
                return table("SELECT v.po_no No, v.inserted_on InsertedOndate, v.item ItmName FROM line_v v"
                        + " WHERE v.vendor = ? AND v.inserted_on >= CURRENT_DATE - 7 ORDER BY v.inserted_on DESC, v.ln_id",
                        s(p, "UserId"));
            case "GetPORCDetails":
                return table("SELECT v.item ItmName, v.alias Alias, v.qty POQty, COALESCE((SELECT SUM(g.qty)"
                        + " FROM grn g WHERE g.po_line_id = v.ln_id), 0) GRNQty FROM line_v v WHERE v.po_id = ?"
                        + " ORDER BY v.ln_id", id(p.get("PORCId")));
            default:
                throw new Fault("Unknown operation: " + op);
        }
    }

    /** The user named by UserName/radio when Password is right, else null. */
    Map<String, Object> user(Map<String, String> p) throws SQLException {
        List<Map<String, Object>> r = query("SELECT id, pwd, mobile, otp FROM users WHERE login_id = ? AND kind = ?",
                s(p, "UserName"), kind(p.get("radio")));
        return r.isEmpty() || !r.get(0).get("pwd").equals(p.get("Password")) ? null : r.get(0);
    }

    String sendOtp(Map<String, String> p) throws SQLException {
        Map<String, Object> u = user(p);
        if (u == null) {
            return "false";
        }
        String number = s(p, "number");
        if (u.get("mobile") != null && !u.get("mobile").equals(number)) {
            return "mnot";
        }
        if (number.isEmpty()) {
            return "false";
        }
        String otp = String.format("%06d", random.nextInt(1000000));
        update("UPDATE users SET otp = ?, mobile = COALESCE(mobile, ?), serial_no = COALESCE(?, serial_no) WHERE id = ?",
                otp, number, blankToNull(p.get("uid")), u.get("id"));
        System.out.println("OTP for " + s(p, "UserName") + " (mobile " + number + "): " + otp);
        return "otpsend";
    }

    String pendingPo(Map<String, String> p) throws SQLException {
        String status = s(p, "Orderwhere");
        if (status.equalsIgnoreCase("All")) {
            status = "";
        }
        String where = " FROM line_v v WHERE v.vendor = ? AND v.pending > 0" + STATUS_FILTER;
        if ("Itemwise".equalsIgnoreCase(s(p, "type"))) {
            return table("SELECT v.item ItmName, SUM(v.qty) POQty, SUM(v.pending) PendingPOQty,"
                    + " CAST(SUM(v.pending * v.rate) AS DECIMAL(14,2)) Amt, v.item_id ItmId, v.alias Alias,"
                    + " MIN(v.po_dt) Dt, MIN(v.due_dt) DeliveryDt, " + DUE_COLUMNS + where
                    + " GROUP BY v.item_id, v.item, v.alias ORDER BY MIN(v.due_in) NULLS LAST, v.item",
                    s(p, "UserId"), status, status);
        }
        return table("SELECT v.po_no No, v.po_dt Dt, SUM(v.qty) POQty, SUM(v.pending) PendingPOQty, v.po_id POId,"
                + " MIN(v.due_dt) DueDt, " + DUE_COLUMNS + where
                + " GROUP BY v.po_id, v.po_no, v.po_dt ORDER BY MIN(v.due_in) NULLS LAST, v.po_no",
                s(p, "UserId"), status, status);
    }

    String shortClose(Map<String, String> p) throws SQLException {
        Long line = id(p.get("LnId"));
        String who = s(p, "UserName");
        // The line's own vendor, or a team user serving that vendor, may short-close it.
        List<Map<String, Object>> r = query("SELECT v.pending FROM line_v v WHERE v.ln_id = ? AND (v.vendor = ?"
                + " OR v.vendor IN (SELECT ve.login_id FROM team_vendor tv JOIN users t ON t.id = tv.team_id"
                + " JOIN users ve ON ve.id = tv.vendor_id WHERE t.login_id = ?))", line, who, who);
        if (r.isEmpty()) {
            return "Line not found";
        }
        BigDecimal qty = num(p.get("ShortCloseQty"));
        if (qty == null || qty.signum() <= 0 || qty.compareTo((BigDecimal) r.get(0).get("pending")) > 0) {
            return "Invalid quantity";
        }
        update("UPDATE po_line SET pending = pending - ? WHERE id = ?", qty, line);
        update("INSERT INTO short_close(po_line_id, qty, closed_on, by_user) VALUES (?, ?, LOCALTIMESTAMP, ?)",
                line, qty, who);
        return "saved";
    }

    String dispatchInsert(Map<String, String> p) throws SQLException {
        Object vendor = value("SELECT id FROM users WHERE login_id = ? AND kind = 'V'", s(p, "userID"));
        if (vendor == null || s(p, "Challan").isEmpty() || s(p, "Invoice").isEmpty()) {
            return "";
        }
        java.sql.Date dt;
        try {
            dt = date(p.get("date"));
        } catch (Fault e) {
            return "";
        }
        Object id = value("SELECT id FROM FINAL TABLE (INSERT INTO dispatch(vendor_id, dt, challan, invoice, vehicle,"
                + " lr_ref) VALUES (?, ?, ?, ?, ?, ?))", vendor, dt == null ? java.sql.Date.valueOf(LocalDate.now()) : dt,
                s(p, "Challan"), s(p, "Invoice"), blankToNull(p.get("Vehicle")), blankToNull(p.get("LRRef")));
        return String.valueOf(id);
    }

    // ---------------------------------------------------------------- request values

    static String s(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    static String blankToNull(String v) {
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** "Vendor Login" -> V, "Team Login" -> T, anything else -> null (matches no user). */
    static String kind(String radio) {
        String r = radio == null ? "" : radio.trim();
        return r.equalsIgnoreCase("Vendor Login") ? "V" : r.equalsIgnoreCase("Team Login") ? "T" : null;
    }

    static BigDecimal num(String v) {
        try {
            return v == null ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A whole number such as "12" or "12.0", else null (which matches no row). */
    static Long id(String v) {
        BigDecimal n = num(v);
        try {
            return n == null ? null : n.longValueExact();
        } catch (ArithmeticException e) {
            return null;
        }
    }

    /** A date sent as "MM-dd-yyyy" (also M-d-yyyy, with / or -); null when blank. */
    static java.sql.Date date(String v) {
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return java.sql.Date.valueOf(LocalDate.parse(v.trim().replace('/', '-'), DateTimeFormatter.ofPattern("M-d-yyyy")));
        } catch (Exception e) {
            throw new Fault("Bad date (expected MM-dd-yyyy): " + v);
        }
    }

    static java.sql.Date from(String v) {
        java.sql.Date d = date(v);
        return d == null ? MIN_DATE : d;
    }

    static java.sql.Date to(String v) {
        java.sql.Date d = date(v);
        return d == null ? MAX_DATE : d;
    }

    /** A LIKE pattern for a case-insensitive "contains"; blank matches everything. */
    static String like(String v) {
        String t = v == null ? "" : v.trim().toLowerCase();
        return "%" + t.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
    }

    // ---------------------------------------------------------------- database and JSON

    synchronized List<Map<String, Object>> query(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.put(md.getColumnLabel(i), rs.getObject(i));
                }
                rows.add(row);
            }
            return rows;
        }
    }

    public synchronized int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args)) {
            return st.executeUpdate();
        }
    }

    Object value(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> r = query(sql, args);
        return r.isEmpty() ? null : r.get(0).values().iterator().next();
    }

    PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            st.setObject(i + 1, args[i]);
        }
        return st;
    }

    /** The rows as the service's {"Table":[{...}]} JSON text. */
    String table(String sql, Object... args) throws SQLException {
        StringBuilder sb = new StringBuilder("{\"Table\":[");
        List<Map<String, Object>> rows = query(sql, args);
        for (int r = 0; r < rows.size(); r++) {
            sb.append(r == 0 ? "{" : ",{");
            int c = 0;
            for (Map.Entry<String, Object> e : rows.get(r).entrySet()) {
                sb.append(c++ == 0 ? "" : ",").append(quote(e.getKey())).append(':').append(json(e.getValue()));
            }
            sb.append('}');
        }
        return sb.append("]}").toString();
    }

    static String json(Object v) {
        if (v == null) {
            return "null";
        } else if (v instanceof BigDecimal) {
            return ((BigDecimal) v).toPlainString();
        } else if (v instanceof Number || v instanceof Boolean) {
            return v.toString();
        } else if (v instanceof Timestamp) {
            return quote(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(v));
        } else if (v instanceof java.util.Date) {
            return quote(new SimpleDateFormat("dd-MM-yyyy").format(v));
        }
        return quote(v.toString());
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }
}
