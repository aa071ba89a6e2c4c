// Stand-in for the bank's front-end machine: answers each request from a replies file.
package stubs;

import com.google.common.io.ByteStreams;
import com.google.common.primitives.Bytes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/** Usage: FrontEnd PORT REPLIES.xml, as the README shows. */
public class FrontEnd {
    private static final Charset GBK = Charset.forName("GBK");

    public static void main(String[] args) throws Exception {
        ServerSocket server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("front-end listening on 127.0.0.1:" + server.getLocalPort());
    }

    /** Serves on 127.0.0.1 until the returned socket is closed; port 0 takes a free port. */
    public static ServerSocket start(int port, File replies) throws Exception {
        List<Element> replyList = new SAXBuilder().build(replies).getRootElement().getChildren("reply");
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    byte[] request = ByteStreams.toByteArray(socket.getInputStream());
                    socket.getOutputStream().write(answer(request, replyList));
                } catch (Exception e) {
                    if (!server.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        return server;
    }

    private static byte[] answer(byte[] request, List<Element> replies) throws Exception {
        String tradeCode = new String(request, 40, 6, GBK).trim();
        Element body = new SAXBuilder().build(new ByteArrayInputStream(request, 222, request.length - 222)).getRootElement();
        Element reply = replies.stream().filter(candidate -> matches(candidate, tradeCode, body)).findFirst().orElse(null);
        String code = "E99999";
        String message = "no reply for trade code " + tradeCode;
        byte[] replyBody = new byte[0];
        if (reply != null) {
            code = reply.getAttributeValue("rspCode", "000000");
            message = reply.getAttributeValue("rspMsg", "");
            if (!reply.getChildren().isEmpty()) {
                Document document = new Document(reply.getChildren().get(0).clone());
                replyBody = new XMLOutputter(Format.getRawFormat().setEncoding("GBK")).outputString(document).getBytes(GBK);
            }
        }
        byte[] head = Arrays.copyOf(request, 222);
        put(head, 30, 10, String.format("%010d", replyBody.length));
        put(head, 51, 2, "02");
        put(head, 87, 6, code);
        put(head, 93, 100, message);
        return Bytes.concat(head, replyBody);
    }

    private static boolean matches(Element reply, String tradeCode, Element body) {
        return tradeCode.equals(reply.getAttributeValue("code")) && reply.getAttributes().stream().allMatch(attribute ->
                attribute.getName().matches("code|rspCode|rspMsg") || attribute.getValue().equals(body.getChildTextTrim(attribute.getName())));
    }

    /** Writes the value into the head, left-aligned and space-padded to the width in GBK bytes. */
    private static void put(byte[] head, int offset, int width, String value) {
        byte[] bytes = value.getBytes(GBK);
        Arrays.fill(head, offset, offset + width, (byte) ' ');
        System.arraycopy(bytes, 0, head, offset, Math.min(bytes.length, width));
    }
}
