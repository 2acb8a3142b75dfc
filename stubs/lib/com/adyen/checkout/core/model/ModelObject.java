// Stand-in for Adyen Checkout's ModelObject (com.adyen.checkout:checkout-core 4.x): a model with a JSON serializer.
package com.adyen.checkout.core.model;

import org.json.JSONObject;

public abstract class ModelObject {
    public interface Serializer<T extends ModelObject> {
        JSONObject serialize(T modelObject);
    }
}
