/*
 * Robolectric tests for helpers that the screens use. GenericAsync is run against a local
 * HttpServer: it posts the request body, passes the nodes under the tag name and the request code
 * to a callback, and on a 500 status passes nulls. A closed port tests the failure toast. Other
 * tests cover the TLS provider's log without Play Services, AppUtil's address and device id, and
 * AlertDialogManager on a finished activity. The class has no base class but uses AppTestBase's
 * static idleUntil and dialogMessage.
 */
package com.elnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.provider.Settings;
import android.util.Log;

import com.elnotro.async.GenericAsync;
import com.elnotro.dashbord.model.request.BaseRequest;
import com.elnotro.tls.TLSProvider;
import com.elnotro.util.APIConstants;
import com.elnotro.util.AlertDialogManager;
import com.elnotro.util.AppUtil;
import com.elnotro.util.TagName;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Builds a POST request tagged GetStateCity; the first node passed back below is the
     * GetStateCity element, with City and Carrier inside it.
     */
    private static BaseRequest request(String url) {
        BaseRequest request = new BaseRequest();
        request.setTitle("City");
        request.setLoadingMessage("Loading...");
        request.setRequestType(APIConstants.POST_REQUEST);
        request.setRequestURL(url);
        request.setTagName(TagName.TAGNAME_GETSTATECITY);
        request.setRequestCode(APIConstants.GETSTATECITY_REQUEST);
        return request;
    }

    @Test
    public void genericAsyncPostsTheRequestAndHandsOnTheTagsNodes() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only /GetStateCity/ gets 200; any other path gets 500 with the same body, so the
            // second call shows a failing status yields nulls even when a body exists.
            boolean known = exchange.getRequestURI().getPath().equals("/GetStateCity/");
            byte[] reply = ("<Response><GetStateCity><City>Austin</City><Carrier>AT&T</Carrier>"
                    + "</GetStateCity></Response>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 500, reply.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(reply);
            }
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            // One-element arrays let the callback lambdas hand values out, since captured locals
            // must be effectively final; code 0 means no callback yet.
            NodeList[] nodes = new NodeList[1];
            String[] text = new String[1];
            int[] code = {0};
            new GenericAsync(activity, (response, string, nodeList, requestCode, doc) -> {
                nodes[0] = nodeList;
                text[0] = string;
                code[0] = requestCode;
            }, request(base + "/GetStateCity/"), "<GetStateCity><Zip>73301</Zip></GetStateCity>").execute();
            // A progress dialog shows while the request runs and is dismissed by the time the
            // callback has run.
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            AppTestBase.idleUntil(() -> code[0] != 0);
            assertEquals(APIConstants.GETSTATECITY_REQUEST, code[0]);
            // The body reaches the server exactly as passed to GenericAsync.
            assertEquals("<GetStateCity><Zip>73301</Zip></GetStateCity>", received.get());
            Element city = (Element) nodes[0].item(0);
            assertEquals("Austin", city.getElementsByTagName("City").item(0).getTextContent());
            assertEquals("AT&T", city.getElementsByTagName("Carrier").item(0).getTextContent());
            assertFalse(dialog.isShowing());

            // Reset so the wait below sees the second callback rather than the first.
            code[0] = 0;
            new GenericAsync(activity, (response, string, nodeList, requestCode, doc) -> {
                nodes[0] = nodeList;
                text[0] = string;
                code[0] = requestCode;
            }, request(base + "/Unknown/"), "<x/>").execute();
            AppTestBase.idleUntil(() -> code[0] != 0);
            // On the 500 reply the callback still runs with its request code, but with no string
            // and no nodes.
            assertNull(text[0]);
            assertNull(nodes[0]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void genericAsyncToastsWhenTheServerCannotBeReached() throws Exception {
        int port;
        // The socket is bound and closed at once, leaving a port nothing listens on, so the
        // connection is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        int[] code = {0};
        new GenericAsync(activity, (response, string, nodeList, requestCode, doc) -> code[0] = requestCode,
                request("http://localhost:" + port + "/GetStateCity/"), "<x/>").execute();
        AppTestBase.idleUntil(() -> code[0] != 0);
        // The callback still runs on failure, and a toast reports it.
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tlsProviderReportsMissingPlayServices() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Under Robolectric the Play Services check fails, and an error is logged under the
        // SecurityException tag.
        TLSProvider.allowAllSSL_Google(activity);
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SecurityException")) {
            // The OR keeps the flag true once any matching entry has been seen.
            reported |= item.type == Log.ERROR && item.msg.equals("Google Play Services not available.");
        }
        assertTrue(reported);
    }

    @Test
    public void appUtilGivesAddressBranchesAndDeviceId() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Null coordinates give an empty string, while real coordinates with no geocoder result
        // give the fallback text.
        assertEquals("", AppUtil.GetAddress(activity, null, null));
        assertEquals("No Address returned!", AppUtil.GetAddress(activity, 40.75, -73.99));
        // getDeviseID returns the ANDROID_ID stored through Settings.Secure.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", AppUtil.getDeviseID(activity));
    }

    @Test
    public void alertDialogShowsOnlyOnALiveScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AlertDialogManager.showAlertDialog(activity, "!Error", "first", false);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("first", AppTestBase.dialogMessage());
        activity.finish();
        // After finish() the second call shows no dialog, so the latest message is still "first".
        AlertDialogManager.showAlertDialog(activity, "!Error", "second", true);
        assertEquals("first", AppTestBase.dialogMessage());
    }
}
