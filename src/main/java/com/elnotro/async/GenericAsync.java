/*
 * Runs one HTTP request off the UI thread for a BaseRequest and hands the result to a callback.
 * onPreExecute shows a spinner dialog configured from the request. doInBackground sends a GET or
 * POST, chosen by the request type, and keeps the body only on HTTP 200. onPostExecute parses a
 * non-empty body as XML, collects the elements named by the request's tag name, calls onUpdateUI
 * and then dismisses the dialog. The doc and nList fields carry the parse results into the
 * callback and stay null when there is no body or parsing fails.
 */
package com.elnotro.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elnotro.R;
import com.elnotro.callbacks.INetworkAPICallback;
import com.elnotro.dashbord.model.request.BaseRequest;

import com.elnotro.util.APIConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class GenericAsync extends AsyncTask<String, Void, String> {

  private Context context;
  private INetworkAPICallback.IReceiveResponse callback;
  private ProgressDialog mDialog;
  private BaseRequest mBaseRequest;
  /**
   * Parsed response document, set in onPostExecute only when the body is non-empty and parses.
   */
  private Document doc;
  /**
   * Elements of doc whose tag matches mBaseRequest.getTagName(); null when parsing is skipped or
   * fails.
   */
  private NodeList nList;
  /**
   * Sent as the body of POST requests only; GET ignores it.
   */
  private String requestString;

  /**
   * The context must be an Activity, because the IOException handler casts it to post a toast; the
   * varargs given to execute are never read.
   */
  public GenericAsync(Context context, INetworkAPICallback.IReceiveResponse callback,
      BaseRequest request, String requestString) {
    this.context = context;
    this.callback = callback;
    this.mBaseRequest = request;
    this.requestString = requestString;

  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    mDialog = new ProgressDialog(this.context);
    mDialog.setTitle(mBaseRequest.getTitle());
    mDialog.setMessage(mBaseRequest.getLoadingMessage());
    mDialog.setCancelable(mBaseRequest.isCancellable());
    mDialog.setIndeterminate(true);
    mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    mDialog.setCanceledOnTouchOutside(mBaseRequest.isCancelOnTouchOutside());

    if (mDialog != null) {
      mDialog.show();
    }
  }

  @Override
  protected String doInBackground(String... params) {
    HttpResponse response = null;
    String responseString = null;
    try {
      HttpClient client = new DefaultHttpClient();
      String requestType = mBaseRequest.getRequestType();
      // A type other than "GET" or "POST" matches no case, so nothing is sent and null is
      // returned.
      switch (requestType) {
        case "GET":
          HttpGet get = new HttpGet(mBaseRequest.getRequestURL());
           // The connect timeout and the socket read timeout both use the same constant, in
           // milliseconds.
           HttpConnectionParams.setConnectionTimeout(get.getParams(), APIConstants.CONNECTION_TIMEOUT);
           HttpConnectionParams.setSoTimeout(get.getParams(), APIConstants.CONNECTION_TIMEOUT);
          response = client.execute(get);
          // Any status other than 200 leaves responseString null, so the callback gets no body and
          // no parsing happens.
          if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            responseString =
                EntityUtils.toString(response.getEntity());
          }
          break;
        case "POST":
          HttpPost post = new HttpPost(mBaseRequest.getRequestURL());
          post.setHeader("Content-Type", "text/xml;charset=UTF-8");
           HttpConnectionParams.setConnectionTimeout(post.getParams(), APIConstants.CONNECTION_TIMEOUT);
           HttpConnectionParams.setSoTimeout(post.getParams(), APIConstants.CONNECTION_TIMEOUT);

          StringEntity entity = new StringEntity(requestString);
          entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/xml"));
          post.setEntity(entity);
          response = client.execute(post);
          if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            responseString =
                EntityUtils.toString(response.getEntity());
            Log.i("Response string is: ",""+responseString);
          }
          break;
      }

    } catch (IOException e) {
      // This runs on the worker thread, so the toast is posted to the UI thread; responseString
      // stays null and the callback still fires with empty results.
      e.printStackTrace();
      ((Activity) context).runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(context, R.string.something_went_wrong_please_try_again,
              Toast.LENGTH_SHORT).show();
        }
      });

    }

    // This is null after a failure, a non-200 status or an unknown request type.
    return responseString;
  }

  @Override
  protected void onPostExecute(String s) {
    super.onPostExecute(s);
    // A null or empty body skips parsing, leaving doc and nList null when they reach the callback.
    if (!TextUtils.isEmpty(s)) {
      try {
        // A new builder is made for each response. For example, "<r>A & B</br></r>" becomes "<r>A
        // &amp; B</r>" before parsing, so element r holds the text "A & B".
        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
       //escape "&" so the XML parses, and drop the </br> tags that come from the server
         doc = db.parse(new ByteArrayInputStream(
        s.trim().replaceAll("&", "&amp;")
            .replaceAll("</br>", "")
             .getBytes("UTF-8")));
        // Normalizing merges adjacent text nodes, so each element's text can be read as a single
        // node.
        doc.getDocumentElement().normalize();
        nList = doc.getElementsByTagName(mBaseRequest.getTagName());
      } catch (Exception ex) {
        // A parse error is only printed; the callback still receives the raw string.
        ex.printStackTrace();
      }
    }

    //the first param is always null; callers use the NodeList or Document.
    callback.onUpdateUI(null, s, nList, mBaseRequest.getRequestCode(),doc);
    // The dialog is dismissed only after the callback returns, so the spinner stays up while the
    // UI updates; any exception from dismiss is printed and ignored.
    if (mDialog != null && mDialog.isShowing()) {
      try {
      mDialog.dismiss();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
