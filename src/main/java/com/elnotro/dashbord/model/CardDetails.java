package com.elnotro.dashbord.model;

/**
 * A saved card. The payment screen's saved-card list holds these; no request fills it yet.
 */
public class CardDetails {
}
