// Stand-in for Adyen Checkout's PaymentMethodDetails (components-core 4.x): the payment method part of a payment
// request, a type plus the fields its component collected, serialized to JSON.
package com.adyen.checkout.components.model.payments.request;

import com.adyen.checkout.core.model.ModelObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentMethodDetails extends ModelObject {
    public static final ModelObject.Serializer<PaymentMethodDetails> SERIALIZER = details -> {
        try {
            JSONObject json = new JSONObject();
            json.put("type", details.type);
            for (Map.Entry<String, String> field : details.fields.entrySet()) {
                json.put(field.getKey(), field.getValue());
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    };

    public final String type;
    public final Map<String, String> fields = new LinkedHashMap<>();

    public PaymentMethodDetails(String type) {
        this.type = type;
    }
}
