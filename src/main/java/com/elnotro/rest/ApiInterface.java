/*
 * Retrofit service interface that maps each method to a POST on a path relative to the client's
 * base URL. Each method sends a request body and the header Accept: application/json. Every method
 * except callAuthenticate also takes a Token header value. Each method returns a Call that sends
 * nothing until execute or enqueue is invoked. ApiAuthenticate obtains the token through
 * callAuthenticate and stores it in shared preferences, where later calls can read it to fill the
 * Token header.
 */
package com.elnotro.rest;

import com.elnotro.restmodel.Auth;
import com.elnotro.restmodel.Authenticate;
import com.elnotro.restmodel.CalculatePaymentTax;
import com.elnotro.restmodel.CustomerInfo;
import com.elnotro.restmodel.GetCitySstate;
import com.elnotro.restmodel.LineInquiry;
import com.elnotro.restmodel.Payment;
import com.elnotro.restmodel.Topup;
import com.elnotro.restmodel.Usage;
import com.elnotro.restmodel.bodyrequest.AuthBodyRequest;
import com.elnotro.restmodel.bodyrequest.CalculatePaymentTaxBodyRequest;
import com.elnotro.restmodel.bodyrequest.CredencialBodyRequest;
import com.elnotro.restmodel.bodyrequest.CustomerInfoBodyRequest;
import com.elnotro.restmodel.bodyrequest.GetCitySstateBodyRequest;
import com.elnotro.restmodel.bodyrequest.LineInquiryBodyRequest;
import com.elnotro.restmodel.bodyrequest.PaymentBodyRequest;
import com.elnotro.restmodel.bodyrequest.TopupBodyRequest;
import com.elnotro.restmodel.bodyrequest.UsageBodyRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * This is the only endpoint without a Token parameter, because it is the call whose response
     * supplies the token.
     */
    @Headers("Accept: application/json")
    @POST("authenticate")
    Call<Authenticate> callAuthenticate(@Body CredencialBodyRequest credencialBodyRequest);

    @Headers("Accept: application/json")
    @POST("auth")
    Call<Auth> callAuthLogin(@Body AuthBodyRequest authBodyRequest,
                             @Header("Token") String token);

    @Headers("Accept: application/json")
    @POST("customer")
    Call<CustomerInfo> callCustomerInfo(@Body CustomerInfoBodyRequest customerInfoBodyRequest,
                                        @Header("Token") String token);

    @Headers("Accept: application/json")
    @POST("topup")
    Call<Topup> callTopupList(@Body TopupBodyRequest topupBodyRequest,
                              @Header("Token") String token);

    /**
     * This posts to the same "customer" path as callCustomerInfo; only the body type differs, and
     * the reply is parsed into LineInquiry rather than CustomerInfo.
     */
    @Headers("Accept: application/json")
    @POST("customer")
    Call<LineInquiry> callLineInquiry(@Body LineInquiryBodyRequest lineInquiryBodyRequest,
                                      @Header("Token") String token);

    @Headers("Accept: application/json")
    @POST("usage")
    Call<Usage> callUsage( @Body UsageBodyRequest usageBodyRequest,
                           @Header("Token") String token);

    @Headers("Accept: application/json")
    @POST("address")
    Call<GetCitySstate> callGetCityState( @Body GetCitySstateBodyRequest getCitySstateBodyRequest,
                                          @Header("Token") String token);

    @Headers("Accept: application/json")
    @POST("payment")
    Call<CalculatePaymentTax> callCalculatePaymentTax( @Body CalculatePaymentTaxBodyRequest calculatePaymentTaxBodyRequest,
                                                       @Header("Token") String token);

    /**
     * This shares the "topup" path with callTopupList, but sends a PaymentBodyRequest and parses
     * the reply as Payment.
     */
    @Headers("Accept: application/json")
    @POST("topup")
    Call<Payment> callPayment( @Body PaymentBodyRequest paymentBodyRequest,
                               @Header("Token") String token);
}
