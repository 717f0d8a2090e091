package com.elnotro.restmodel;

import com.elnotro.restmodel.basemodel.ResponseBaseModel;

/**
 * Response of callAuthenticate; its token is the service token the other calls send.
 */
public class Authenticate extends ResponseBaseModel {
}
