// Stand-in for HBM's com.hbm.config.RunningConfig: only its value wrapper.
package com.hbm.config;

public class RunningConfig {

    public static class ConfigWrapper<T> {
        public T value;

        public ConfigWrapper(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
