package com.bridanor.englishlifelib;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;

/**
 * Runs a test class as French Life: its resource APK and manifest, so getPackageName() answers
 * com.bridanor.frenchlife.
 */
public class FrenchRunner extends RobolectricTestRunner {

    public FrenchRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        properties.putAll(super.getBuildSystemApiProperties());
        properties.setProperty("android_resource_apk", "target/frenchlife.ap_");
        properties.setProperty("android_merged_manifest", "src/main/frenchlife/AndroidManifest.xml");
        return properties;
    }
}
