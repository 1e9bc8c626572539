// Stand-in for Google Play services' analytics, which is not served here.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> mFields = new LinkedHashMap<>();

        public EventBuilder setCategory(String category) {
            mFields.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mFields.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mFields.put("label", label);
            return this;
        }

        /**
         * Fields are keyed by plain names here, unlike Google Analytics' ampersand-prefixed
         * parameter keys.
         */
        public Map<String, String> build() {
            return new LinkedHashMap<>(mFields);
        }
    }
}
