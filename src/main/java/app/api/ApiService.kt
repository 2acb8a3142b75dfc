/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation,
 * serializes each @Body argument, fills each {placeholder} from its @Path argument and decodes the
 * reply into the declared return type. Almost every call is a POST, reads included; only
 * getEnvironmentList is a GET. Most methods suspend and return the decoded body, while those
 * declared as Response<...> hand the HTTP status back to the caller. Two methods, refreshTokenCall
 * and unlockHiddenStore, return RxJava Single values instead of suspending. Paths carry no leading
 * slash, so Retrofit appends them to the base URL's path.
 */
package app.api

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.UpdateConsentRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Single

interface ApiService {

    /**
     * Returns the decoded LoginResponse directly. A non-2xx reply therefore surfaces as a thrown
     * retrofit2.HttpException, and a network failure as an IOException. Every suspend method below
     * whose return type is a plain body type behaves the same way.
     */
    @POST("api/auth/v3/authByRequestToken")
    suspend fun authByRequestToken(@Body data: AuthByRequestTokenRequest): LoginResponse

    @POST("api/auth/v3/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): EmailSignupResponse

    @POST("api/auth/v3/authByEmail")
    suspend fun authByEmail(@Body data: EmailAuthenticateRequest): EmailAuthenticateResponse

    @POST("api/user/v1/confirmEmail/{token}")
    suspend fun confirmEmail(@Path(value = "token", encoded = true) token: String): Response<ResponseBody>

    /**
     * Decodes to the same LoginResponse type as authByRequestToken, loginByThirdParty,
     * loginByDirectWebToApp and authByRequestPin.
     */
    @POST("api/auth/v3/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): LoginResponse

    @POST("api/auth/v3/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): LoginResponse

    /**
     * Retrofit keeps the trailing slash, so the request goes to api/paymentMethod/v1/ exactly, and
     * removing the slash changes the URL. The same applies to every other path here that ends in a
     * slash.
     */
    @POST("api/paymentMethod/v1/")
    suspend fun listPaymentMethods(@Body data: PaymentMethodsRequest): PaymentMethodsResponse

    @POST("api/paymentMethod/v1/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(@Body deleteCardRequest: DeleteCardRequest): DeleteCardResponse

    /**
     * Sends the same PaymentMethodsRequest body as listPaymentMethods, with an item id added in
     * the path. For example, itemId "123" posts to api/paymentMethod/v1/item/123 relative to the
     * base URL.
     */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun getItemPaymentMethods(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body data: PaymentMethodsRequest
    ): PaymentMethodsResponse

    /**
     * Wrapped in Response, so each call yields a status code and a body() that is null when the
     * reply is not successful, instead of throwing on a non-2xx status.
     */
    @POST("api/auth/v3/authByRequestPollingId")
    suspend fun authByRequestPollingId(@Body data: AuthByRequestPollingIdRequest): Response<LoginResponse>

    @POST("api/auth/v3/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToApp(@Body data: DirectWebToAppLoginRequest): LoginResponse

    /**
     * The user id goes in the path and the DeleteUserRequest in the body. The reply comes back as
     * a raw OkHttp ResponseBody with no decoding, and like any ResponseBody it should be closed
     * once read.
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path(encoded = true, value = "userId") userId: String,
        @Body data: DeleteUserRequest
    ): ResponseBody

    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): SearchLocationResponse

    @POST("api/location/v1/lookup")
    suspend fun reverseLookup(@Body location: GeoLocation): ReverseLookupResponse

    //region Consumer Support
    @POST("api/support/v2/consumer/")
    suspend fun createConsumerSupport(@Body request: ConsumerSupportRequest): ConsumerSupportResponse

    @POST("api/support/v2/consumer/refund/choice")
    suspend fun chooseConsumerRefund(@Body request: ConsumerRefundChoiceRequest): ResponseBody

    @Multipart
    @POST("api/support/v2/uploading/files")
    suspend fun uploadSupportPictures(@Part imageFile: List<MultipartBody.Part>): SupportPictureUploadResponse

    @POST("api/support/v1/business/")
    suspend fun createBusinessSupport(@Body request: BusinessSupportRequest): ResponseBody
    //endregion

    //region Onboarding
    @POST("api/selfonboarding/v1/selfonboard")
    suspend fun selfOnboard(@Body selfOnboardRequest: SelfOnboardRequest): ResponseBody
    //endregion

    //region DISCOVERY SECTION
    @POST("api/map/v1/listAllBusinessLocationPicker")
    suspend fun listStoreLocations(): StoreLocationListResult

    @POST("api/manufactureritem/v1/")
    suspend fun listManufacturerItems(
        @Body data: ManufacturerItemsRequest
    ): ManufacturerItemsResponse

    /**
     * Posts a DiscoverSingleBucketRequest to api/discover/v1/bucket. listDiscoverAllBuckets uses
     * the bare api/discover/v1/ root with its own request and response types.
     */
    @POST("api/discover/v1/bucket")
    suspend fun getDiscoverSingleBucket(
        @Body data: DiscoverSingleBucketRequest
    ): DiscoverSingleBucketResponse

    @POST("api/discover/v1/")
    suspend fun listDiscoverAllBuckets(@Body data: DiscoverAllBucketsRequest): DiscoverAllBucketsResponse
    //endregion

    //region VOUCHER

    @POST("api/voucher/v3/")
    suspend fun listVouchers(
        @Body request: VoucherListRequest
    ): VoucherList

    /**
     * voucherId fills the path and a VoucherDetailRequest goes in the body. For voucherId "42" the
     * call posts to api/voucher/v3/42, and getVoucherStoreFilters appends /storeFilterList to that
     * same path.
     */
    @POST("api/voucher/v3/{voucherId}")
    suspend fun getVoucherDetails(
        @Path(encoded = true, value = "voucherId") voucherId: String,
        @Body request: VoucherDetailRequest
    ): VoucherDetails

    @POST("api/voucher/v3/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilters(
        @Path(encoded = true, value = "voucherId") voucherId: String,
        @Body request: VoucherFilterRequest
    ): VoucherFilterResponse

    @POST("api/voucher/v3/add")
    suspend fun addVoucher(
        @Body request: AddVoucherRequest
    ): AddVoucherResponse

    //endregion

    //region ITEM
    @POST("api/item/v7/")
    suspend fun listItems(@Body request: ListItemRequest): ListItemResponse

    /**
     * Posts an ItemRequest body with the item id in the path and decodes the whole Item. For
     * example, itemId "987" goes to api/item/v7/987.
     */
    @POST("api/item/v7/{itemId}")
    suspend fun getItem(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body request: ItemRequest
    ): Item

    /**
     * The Response wrapper keeps a non-2xx status from throwing. body() holds the decoded list
     * only when isSuccessful() is true, and is null otherwise.
     */
    @POST("api/item/v7/{itemId}/getPriceCalculations")
    suspend fun getPriceCalculations(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body request: GetPriceCalculationsRequest
    ): Response<List<PriceCalculation>>

    /**
     * The reply is left as a raw ResponseBody, so the caller learns the outcome only from whether
     * the call returns or throws.
     */
    @POST("api/item/v7/{itemId}/setFavorite")
    suspend fun setItemFavorite(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body data: SetFavoriteRequest
    ): ResponseBody
    //endregion

    //region STORE
    @POST("api/store/v4/{storeId}")
    suspend fun updateStore(
        @Path(value = "storeId", encoded = true) storeId: String,
        @Body request: StoreRequest
    ): StoreInformation
    //endregion

    //region ORDER

    @POST("api/order/v6/{orderId}")
    suspend fun getOrder(@Path(encoded = true, value = "orderId") orderId: String): OrderResult

    /**
     * Active orders take a ListActiveOrdersRequest, while listInactiveOrders and listOrdersMonthly
     * share ListOrdersRequest. The monthly call posts to the bare order root and decodes a
     * different type, OrderListMonthlyResult.
     */
    @POST("api/order/v6/active")
    suspend fun listActiveOrders(@Body request: ListActiveOrdersRequest): OrderListResult

    @POST("api/order/v6/inactive")
    suspend fun listInactiveOrders(@Body request: ListOrdersRequest): OrderListResult

    @POST("api/order/v6/")
    suspend fun listOrdersMonthly(@Body request: ListOrdersRequest): OrderListMonthlyResult

    /**
     * Unlike the {orderId} calls around it, the path id here is an item id. For itemId "555" the
     * call posts to api/order/v6/create/555.
     */
    @POST("api/order/v6/create/{itemId}")
    suspend fun createOrder(
        @Path(encoded = true, value = "itemId") itemId: String,
        @Body createOrder: CreateOrderRequest
    ): CreateOrderResponse

    @POST("api/order/v6/{orderId}/setAddress")
    suspend fun setOrderAddress(
        @Path(encoded = true, value = "orderId") orderId: String,
        @Body userAddress: UserAddress
    ): ResponseBody

    /**
     * Decodes the same PaymentResponse type as getPayment and authorizePayment, but those two are
     * keyed by payment id rather than order id.
     */
    @POST("api/order/v6/{orderId}/pay")
    suspend fun payOrder(
        @Path(encoded = true, value = "orderId") orderId: String,
        @Body createPayment: CreatePaymentRequest
    ): PaymentResponse

    @POST("api/order/v6/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path(encoded = true, value = "receiptId") receiptId: String,
        @Body data: OrderConfirmedEmailRequest
    ): ResponseBody

    @POST("api/order/v6/{orderId}/wouldBuyAgain")
    suspend fun wouldBuyAgain(
        @Path(encoded = true, value = "orderId") orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest
    ): ResponseBody

    @POST("api/order/v6/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(
        @Path(encoded = true, value = "orderId") orderId: String
    ): ResponseBody

    /**
     * Response<ResponseBody> returns the status to the caller instead of throwing, and leaves the
     * reply body undecoded.
     */
    @POST("api/order/v6/{orderId}/rate")
    suspend fun rateOrder(
        @Path(encoded = true, value = "orderId") orderId: String,
        @Body orderRating: OrderRatingItem
    ): Response<ResponseBody>

    @POST("api/order/v6/{orderId}/redeem")
    suspend fun redeemOrder(
        @Path(encoded = true, value = "orderId") orderId: String
    ): RedeemResponse

    /**
     * Decodes OrderInfo, not the OrderResult that getOrder returns for the same order id.
     */
    @POST("api/order/v6/{orderId}/status")
    suspend fun getOrderStatus(@Path(encoded = true, value = "orderId") orderId: String): OrderInfo

    @POST("api/payment/v3/{paymentId}")
    suspend fun getPayment(@Path(encoded = true, value = "paymentId") paymentId: String): PaymentResponse

    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getPaymentBiometrics(@Path(encoded = true, value = "paymentId") paymentId: String): BiometricsResponse

    /**
     * The stored card's payment details, Base64 of their encryption with the public key of the
     * device's biometrics key pair; only that key pair's private key reads them.
     */
    @POST("api/paymentMethod/v1/savedpaymentmethod/{cardIdentifier}/payload")
    suspend fun getStoredCardPayload(@Path(encoded = true, value = "cardIdentifier") cardIdentifier: String?): String

    /**
     * Sends the same CancelOrderRequest body as abortOrder but to a different path. Cancel decodes
     * CancelOrderResponse, while abort decodes AbortOrderResponse.
     */
    @POST("api/order/v6/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path(encoded = true, value = "orderId") orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): CancelOrderResponse

    @POST("api/order/v6/{orderId}/abort")
    suspend fun abortOrder(
        @Path(encoded = true, value = "orderId") orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): AbortOrderResponse

    /**
     * Keyed by payment id like getPayment; sends an AdditionalAuthRequest and decodes a
     * PaymentResponse.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun authorizePayment(
        @Path(encoded = true, value = "paymentId") paymentId: String,
        @Body extraAuth: AdditionalAuthRequest
    ): PaymentResponse

    //endregion

    //region TOKEN REFRESH
    @POST("api/auth/v3/token/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshToken): Response<RefreshTokenResult>

    /**
     * Same endpoint and body as refreshToken, but as a non-suspending Single, which needs an
     * RxJava 3 call adapter on the Retrofit instance. The request runs when the Single is
     * subscribed, and a non-2xx status arrives inside the Response rather than as an error.
     */
    @POST("api/auth/v3/token/refresh")
    fun refreshTokenCall(@Body refreshToken: RefreshToken): Single<Response<RefreshTokenResult>>
    //endregion

    //region SETTINGS
    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): UserSettings

    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): AppSettings

    @Headers("withoutAuthorization: true")
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun sendAnonymousTrackingEvents(@Body request: ConsentScreenEventRequest): ResponseBody

    /**
     * Posts to tracking/v1/events without the withoutAuthorization header that the anonymous
     * variant sends.
     */
    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): ResponseBody
    //endregion

    //region PROFILE
    @POST("api/user/v1/update")
    suspend fun updateUser(@Body data: UserData): UserData

    /**
     * Keyed by user id: the user's delivery address, unlike setOrderAddress, which sets one
     * order's.
     */
    @POST("api/user/v1/{userId}/address")
    suspend fun updateUserAddress(
        @Path(encoded = true, value = "userId") userId: String,
        @Body userAddress: UserAddress
    ): ResponseBody

    @POST("api/user/v1/emailChangeRequest")
    suspend fun requestEmailChange(@Body new_email: EmailChangeRequest): ResponseBody

    /**
     * Has no body and no path parameter, so the POST carries nothing beyond its headers. The same
     * is true of getUser and logout.
     */
    @POST("api/user/v1/getEmailStatus")
    suspend fun getEmailStatus(): EmailStatusResponse

    @POST("api/user/v1/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(
        @Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest
    ): ResponseBody

    @POST("api/user/v1/terms/approve")
    suspend fun approveTerms(@Body data: UpdateConsentRequest): ResponseBody

    @POST("api/user/v1/")
    suspend fun getUser(): UserData

    //endregion

    //region AUTH
    @POST("api/auth/v3/authByRequestPin")
    suspend fun authByRequestPin(@Body data: AuthByRequestPinRequest): LoginResponse

    /**
     * Declared Unit, so any reply body is discarded, and only a thrown exception reports failure.
     */
    @POST("api/auth/v3/logout")
    suspend fun logout(): Unit

    //endregion

    //region PUSH
    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Response<ResponseBody>
    //endregion

    //region USER-ITEM-PREFERENCES SECTION
    @POST("api/itempreferences/v1/{userId}/")
    suspend fun getUserItemPreferences(@Path(value = "userId", encoded = true) userId: String): UserItemPreferences

    /**
     * Sends and decodes the same UserItemPreferences type. getUserItemPreferences reads it from
     * the same user path, which ends in a trailing slash.
     */
    @POST("api/itempreferences/v1/{userId}/update")
    suspend fun updateUserItemPreferences(
        @Path(value = "userId", encoded = true) userId: String,
        @Body data: UserItemPreferences
    ): UserItemPreferences
    //endregion

    //region USER-FEEDBACK
    @POST("api/userfeedback/v1/sendFeedback")
    suspend fun sendFeedback(@Body userFeedbackRequest: UserFeedbackRequest): ResponseBody
    //endregion

    //region GDPR
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
        @Path(value = "userId", encoded = true) userId: String,
        @Body data: ExportUserRequest
    ): ResponseBody
    //endregion

    //region IMPACT (STATS)
    @POST("api/impact/v1/{mobile_user_id}")
    suspend fun getImpact(
        @Path(value = "mobile_user_id", encoded = true) userId: String
    ): Impact

    @POST("api/impact/v1/{userId}/co2eSaved")
    suspend fun getCo2eSaved(
        @Path(value = "userId", encoded = true) userId: String
    ): Co2eSavedResponse

    @POST("api/impact/v1/{USER_ID}/telvaRex")
    suspend fun getTelvaRex(
        @Path(value = "USER_ID", encoded = true) userId: String
    ): MoneySavedResponse
    //endregion

    //region Environment Configuration
    @GET("env/v1/list.json")
    suspend fun getEnvironmentList(): EnvironmentListResult
    //endregion

    //region Hidden Stores
    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): RemoveHiddenStoreResponse

    /**
     * Not suspending. Like refreshTokenCall, it returns a Single wrapper rather than the body itself.
     */
    @POST("api/hiddenstore/v2/unlock")
    fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): Single<UnlockHiddenStoreResponse>
    //endregion

    //region Widgets
    @POST("api/widget/v1/getfavorites")
    suspend fun getFavouriteWidgets(@Body data: FavouriteWidgetRequest): FavouriteWidgetResponse
    //endregion
}
