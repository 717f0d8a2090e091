/*
 * Callback through which network tasks deliver the raw response string, parsed XML document,
 * matching nodes and request code.
 */
package com.elnotro.callbacks;

import com.elnotro.dashbord.model.response.BaseResponse;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public interface INetworkAPICallback {

  interface IReceiveResponse {

    void onUpdateUI(BaseResponse response, String stringResponse, NodeList nodeList, int requestCode, Document doc);


  }

}
