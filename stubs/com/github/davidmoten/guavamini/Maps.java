// Stand-in for the Maps helper the generated code imports: builds a map in insertion order.
package com.github.davidmoten.guavamini;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {

    private Maps() {
    }

    public static <K, V> Builder<K, V> put(K key, V value) {
        return new Builder<K, V>().put(key, value);
    }

    public static final class Builder<K, V> {
        private final Map<K, V> map = new LinkedHashMap<>();

        public Builder<K, V> put(K key, V value) {
            map.put(key, value);
            return this;
        }

        public Map<K, V> build() {
            return map;
        }
    }
}
