/*
 * Represents a server entry as an immutable pair of url and description that is validated whenever
 * it is built. The public constructor, withUrl, withDescription and Essence.create validate and
 * end in orThrow, while tryCreate, Essence.tryCreate and Dto.tryCreate return the outcome as a
 * Result. All paths share validate$$, and mapValidationFailure tags its failures with the type
 * name. Essence gathers both fields mutably, starting empty from from() or as a copy from with().
 */
package com.renrilin.poprun;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.StatusObserver;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.google.common.base.Objects;

public final class OpenApiServer {

    private final String url;

    private final String description;

    public OpenApiServer(String url,
                         String description) {
        this(url, description, true);
    }

    /**
     * The flag lets tryCreate, which has already validated, build without running the checks a
     * second time; every other caller passes true.
     */
    private OpenApiServer(String url,
                          String description,
                          boolean requiresValidation) {
        this.url = url;
        this.description = description;

        if (requiresValidation) {
            validate$$(this.url,
                    this.description)
                    .mapFailure(OpenApiServer::mapValidationFailure)
                    .orThrow();
        }
    }

    public final String url() {
        return url;
    }

    public final String description() {
        return description;
    }

    /**
     * Goes through the public constructor, so the new url and the kept description are validated
     * again. withDescription works the same way for the other field.
     */
    public final OpenApiServer withUrl(String value) {
        return new OpenApiServer(value, description);
    }

    public final OpenApiServer withDescription(String value) {
        return new OpenApiServer(url, value);
    }

    private static Bulletin mapValidationFailure(Bulletin failure) {
        return CoreDomainMessages.valueValidationFailed("OpenApiServer", failure);
    }

    /**
     * The instance is created with the flag off only after validate$$ succeeds, so invalid input
     * yields a failed Result instead of reaching orThrow.
     */
    public static Result<OpenApiServer> tryCreate(String url,
                                                  String description) {
        return validate$$(url, description)
                .then(() -> Result.success(new OpenApiServer(url, description, false)))
                .mapFailure(OpenApiServer::mapValidationFailure);
    }

    /**
     * url must pass both notBlankOrNull and containsNoMarkup, but description gets only
     * containsNoMarkup. All three outcomes are aggregated into one Result.
     */
    public static final Result<Unit> validate$$(String url,
                                                String description) {
        return Result.success()
                .aggregate(ParameterValidation.notBlankOrNull(url, "url")
                        .aggregate(ParameterValidation.containsNoMarkup(url, "url")))
                .aggregate(ParameterValidation.containsNoMarkup(description, "description"));
    }

    /**
     * Uses the same two fields as equals, which keeps equal instances hashing alike.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(url, description);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final OpenApiServer other = (OpenApiServer) obj;
        return Objects.equal(this.url, other.url) && Objects.equal(this.description, other.description);
    }

    public static Essence from() {
        return new Essence();
    }

    public Essence with() {
        return new Essence(this);
    }

    /**
     * Plain carrier with public mutable fields; tryCreate runs the same validated creation inside
     * bind on a new StatusObserver.
     */
    public static final class Dto {

        public String url;

        public String description;

        public Result<OpenApiServer> tryCreate() {
            StatusObserver status = new StatusObserver();
            return status.bind(() -> OpenApiServer.tryCreate(url, description));
        }
    }

    public static final class Essence {

        private String url;

        private String description;

        private Essence() {
        }

        /**
         * Copies both fields, so edits through the builder leave the original instance unchanged.
         */
        private Essence(OpenApiServer original) {
            url = original.url;
            description = original.description;
        }

        public Essence url(String value) {
            url = value;
            return this;
        }

        public Essence description(String value) {
            description = value;
            return this;
        }

        public Result<OpenApiServer> tryCreate() {
            return OpenApiServer.tryCreate(url, description);
        }

        /**
         * Validates and fails through orThrow, whereas tryCreate reports failure as a Result.
         * Neither call resets the builder, so it can be reused for further instances.
         */
        public OpenApiServer create() {
            return new OpenApiServer(url, description, true);
        }
    }
}
