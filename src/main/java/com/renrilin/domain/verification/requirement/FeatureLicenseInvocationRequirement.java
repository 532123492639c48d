package com.renrilin.domain.verification.requirement;

/**
 * Represents an associated feature that needs to be enabled via the license for
 * invoking the action requested.
 */
public class FeatureLicenseInvocationRequirement extends InvocationRequirement {
    String featureName;

    public FeatureLicenseInvocationRequirement(String featureName) {
        this.featureName = featureName;
    }

    public String getFeatureName() {
        return this.featureName;
    }
}
