/*
 * Stand-in MOA back end: business cards, VAT QR codes and meeting check-in (MOAVCARD). Images are
 * PNGs drawn here from the data sent: a card with its lines, and QR codes (zxing).
 */
package moastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class VCardCommands implements MoaStubServer.CommandSet {
    private static final String Menu = "MOAVCARD";
    private static final String[] SheetFields = {"workNo", "name", "company", "department", "subdepartment", "checkTime"};

    @Override
    public void register(MoaStubServer server) {
        server.register(Menu, "GetMOAVCardInfo", call -> {
            String type = call.param(1, String.class);
            JsonObject card = find(server.table("vcards"), call.account(), type);
            card = card == null ? new JsonObject() : card.deepCopy();
            card.addProperty("type", type);
            return card;
        });
        // The card is kept as sent (a later GetMOAVCardInfo shows the edit) and drawn.
        server.register(Menu, "GenerateVCard", call -> {
            JsonObject card = call.param(0).getAsJsonObject();
            card.remove("id");
            card.remove("pic");
            card.addProperty("accountValue", call.account());
            replace(server.table("vcards"), find(server.table("vcards"), call.account(), text(card, "type")), card);
            return drawCard(card);
        });
        server.register(Menu, "GenerateZengzhishui", call -> {
            JsonObject company = call.param(0).getAsJsonObject();
            return qrCode(text(company, "name") + "\n" + text(company, "mobileNumber") + "\n"
                    + text(company, "roomNumber") + " " + text(company, "telephoneNumber") + "\n"
                    + text(company, "position") + " " + text(company, "email"));
        });

        server.register(Menu, "GetMOAUserByUUID", call -> find(server.table("meettingUsers"), account(server, call.param(0, String.class)), null));
        // The check-in information is kept as sent; the QR code carries the account that a scan checks in.
        server.register(Menu, "GenerateMOAUserErWerMa", call -> {
            String account = account(server, call.param(1, String.class));
            JsonObject user = call.param(0).getAsJsonObject();
            JsonObject kept = find(server.table("meettingUsers"), account, null);
            user.addProperty("accountValue", account);
            user.addProperty("email", kept == null ? "" : text(kept, "email"));
            replace(server.table("meettingUsers"), kept, user);
            return qrCode(account);
        });
        server.register(Menu, "GetEmailByUUID", call -> {
            JsonObject user = find(server.table("meettingUsers"), account(server, call.param(0, String.class)), null);
            return user == null ? null : text(user, "email");
        });
        server.register(Menu, "AddNewMeetting", call -> {
            account(server, call.param(1, String.class));
            JsonObject meeting = call.param(0).getAsJsonObject();
            meeting.addProperty("mid", UUID.randomUUID().toString());
            meeting.add("attendees", new JsonArray());
            server.table("meettings").add(meeting);
            return true;
        });
        // Meetings whose managers ("user", comma-separated) name the caller, by user id or mobile number.
        server.register(Menu, "GetMOAMeettingLstByUUID", call -> {
            String account = account(server, call.param(0, String.class));
            String userId = account.substring(account.indexOf('_') + 1);
            String mobile = userId.substring(userId.lastIndexOf(':') + 1);
            JsonArray mine = new JsonArray();
            for (JsonElement item : server.table("meettings")) {
                for (String manager : text(item.getAsJsonObject(), "user").split(",")) {
                    if (manager.trim().equals(userId) || manager.trim().equals(mobile)) {
                        mine.add(item);
                        break;
                    }
                }
            }
            return mine;
        });
        // The scanned text is an attendee's account (their QR code); an unknown one is not checked in.
        server.register(Menu, "AddNewMeettingUser", call -> {
            JsonObject meeting = meeting(server, call.param(0, String.class));
            JsonObject user = find(server.table("meettingUsers"), call.param(1, String.class), null);
            if (meeting == null || user == null) return false;
            JsonObject attendee = user.deepCopy();
            attendee.addProperty("checkTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            replace(meeting.getAsJsonArray("attendees"), find(meeting.getAsJsonArray("attendees"), text(user, "accountValue"), null), attendee);
            return true;
        });
        // The sign-in sheet (CSV) goes into the mail outbox "meettingReports".
        server.register(Menu, "GenerateMeettingUserExcel", call -> {
            JsonObject meeting = meeting(server, call.param(0, String.class));
            if (meeting == null) return false;
            StringBuilder sheet = new StringBuilder(String.join(",", SheetFields)).append('\n');
            for (JsonElement attendee : meeting.getAsJsonArray("attendees")) {
                for (String field : SheetFields) sheet.append(text(attendee.getAsJsonObject(), field)).append(field.equals("checkTime") ? "\n" : ",");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("email", call.param(2, String.class));
            mail.addProperty("subject", call.param(1, String.class));
            mail.addProperty("sheet", sheet.toString());
            server.table("meettingReports").add(mail);
            System.out.println("Meeting report mailed to " + call.param(2, String.class));
            return true;
        });
        server.register(Menu, "DeleteMeetting", call -> server.table("meettings").remove(meeting(server, call.param(0, String.class))));
    }

    /** The account of a session uuid sent as an argument. */
    private static String account(MoaStubServer server, String uuid) throws Exception {
        String account = server.sessions.get(uuid);
        if (account == null) throw new Exception("登录已失效，请重新登录");
        return account;
    }

    /** The record of an account (and of a card type, unless null). */
    private static JsonObject find(JsonArray table, String account, String type) {
        for (JsonElement item : table) {
            JsonObject record = item.getAsJsonObject();
            if (text(record, "accountValue").equals(account) && (type == null || text(record, "type").equals(type))) return record;
        }
        return null;
    }

    private static JsonObject meeting(MoaStubServer server, String mid) {
        for (JsonElement item : server.table("meettings")) {
            if (text(item.getAsJsonObject(), "mid").equals(mid)) return item.getAsJsonObject();
        }
        return null;
    }

    /** Puts the record in the place of the old one, or adds it. */
    private static void replace(JsonArray table, JsonObject old, JsonObject record) {
        table.remove(old);
        table.add(record);
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static byte[] drawCard(JsonObject card) throws IOException {
        BufferedImage image = new BufferedImage(600, 340, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 340);
        g.setColor(new Color(0x1F4E79));
        g.fillRect(0, 0, 600, 14);
        String[][] lines = {{"", "position"}, {"", "company"}, {"", "department"}, {"M ", "mobile"}, {"T ", "telephone"},
                {"F ", "fax"}, {"E ", "email"}, {"", "address"}, {"", "postCode"}};
        StringBuilder all = new StringBuilder(text(card, "name"));
        for (String[] line : lines) all.append(line[0]).append(text(card, line[1]));
        Font font = font(all.toString());
        g.setFont(font.deriveFont(Font.BOLD, 30f));
        g.drawString(text(card, "name"), 40, 66);
        g.setFont(font.deriveFont(Font.PLAIN, 17f));
        g.setColor(Color.DARK_GRAY);
        int y = 100;
        for (String[] line : lines) {
            if (text(card, line[1]).isEmpty()) continue;
            g.drawString(line[0] + text(card, line[1]), 40, y);
            y += 26;
        }
        g.dispose();
        return png(image);
    }

    /** Sans-serif, or else the first of the machine's fonts that can draw the whole text (a CJK font for Chinese). */
    private static Font font(String text) {
        Font sans = new Font(Font.SANS_SERIF, Font.PLAIN, 17);
        if (sans.canDisplayUpTo(text) < 0) return sans;
        for (Font font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            if (font.canDisplayUpTo(text) < 0) return font;
        }
        return sans;
    }

    private static byte[] qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 320, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
