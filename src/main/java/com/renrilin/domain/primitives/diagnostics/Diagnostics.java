/*
 * Defines an immutable validation-failure bulletin that holds a type name and a list of nested
 * detail bulletins, and renders as the quoted type name followed by "validation failed". Instances
 * come from the static factories, the public constructor, the withers, tryCreate or the nested
 * Essence builder. Each of these paths runs validate$$ on its inputs. Only tryCreate returns a
 * failing Result; the others pass the mapped failure to orThrow. Equality and hashing use both
 * fields.
 */
package com.renrilin.domain.primitives.diagnostics;

import com.renrilin.domain.core.CoreDomainMessages;
import com.renrilin.domain.primitives.EssenceUtils;
import com.renrilin.domain.primitives.ParameterValidation;
import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.Result;
import com.renrilin.domain.primitives.Unit;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.renrilin.domain.primitives.bulletins.FunctionRenderer;
import com.renrilin.domain.primitives.bulletins.IDefaultRenderable;
import com.renrilin.domain.primitives.bulletins.IRenderContext;
import com.renrilin.domain.primitives.bulletins.LiteralRenderer;
import com.renrilin.domain.primitives.bulletins.RenderContexts;
import com.renrilin.domain.primitives.bulletins.TextTemplate;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;

import java.util.Collection;
import java.util.function.Consumer;

/**
 * Domain-specific bulletin definitions for validation.
 */
public final class Diagnostics {

    /**
     * The varargs array is copied with ImmutableList.copyOf. For example,
     * valueValidationFailed("Order") yields an empty details list.
     */
    public static Diagnostics.ValueValidationFailed valueValidationFailed(String typeName, Bulletin... details) {
        return new Diagnostics.ValueValidationFailed(ImmutableList.copyOf(details), typeName);
    }

    /**
     * The list is passed on unchanged, so validation runs in the public constructor.
     */
    public static Diagnostics.ValueValidationFailed valueValidationFailed(String typeName, ImmutableList<Bulletin> details) {
        return new Diagnostics.ValueValidationFailed(details, typeName);
    }
    
    public final static class ValueValidationFailed extends Bulletin implements IDefaultRenderable {
        
        private final ImmutableList<Bulletin> details;
        private final String typeName;
        
        /**Constructor meant for internal use only.*/
        public ValueValidationFailed(ImmutableList<Bulletin> details, String typeName) {
            // Public construction always validates, so an instance built this way has passed
            // validate$$.
            this(details, typeName, true);
        }
        
        /**Constructor meant for internal use only.*/
        private ValueValidationFailed(ImmutableList<Bulletin> details, String typeName, boolean requiresValidation) {
            this.details = Preconditions.select(details);
            this.typeName = typeName;
            // The flag is false only when tryCreate calls this constructor, and tryCreate has
            // already run validate$$ on the same arguments, so the checks are not repeated.
            if(requiresValidation) {
                // Before orThrow, each failure is wrapped by mapValidationFailure, which labels it
                // with this class name.
                validate$$(this.details, this.typeName).mapFailure(ValueValidationFailed::mapValidationFailure).orThrow();
            }
        }
        
        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }
        
        public final String typeName() {
            return typeName;
        }
        
        /**
         * Withers go through the public constructor, so the new value is revalidated. For example,
         * withTypeName("") fails the notBlankOrNull check.
         */
        public final ValueValidationFailed withDetails(ImmutableList<Bulletin> value) {
            return new ValueValidationFailed(value, typeName);
        }
        
        public final ValueValidationFailed withTypeName(String value) {
            return new ValueValidationFailed(details, value);
        }
        
        /**
         * Both tryCreate and the validating constructor share this mapping, so callers see the
         * same wrapped bulletin whichever path fails.
         */
        private static Bulletin mapValidationFailure(Bulletin failure) {
            return CoreDomainMessages.valueValidationFailed("ValueValidationFailed", failure);
        }
        
        /**
         * The then step builds the instance only after validate$$ has passed. It uses the
         * non-validating constructor to skip a second check, and the failure mapping matches the
         * throwing path.
         */
        public static Result<ValueValidationFailed> tryCreate(ImmutableList<Bulletin> details, String typeName) {
            return
                validate$$(details, typeName)
                .<ValueValidationFailed>then(() -> Result.success(new ValueValidationFailed(details, typeName, false)))
                .mapFailure(ValueValidationFailed::mapValidationFailure);
        }
        
        /**
         * Results are combined with aggregate. The typeName checks for blank or null and for
         * markup are aggregated together first, and that combined result is then aggregated with
         * the details null check.
         */
        public final static Result<Unit> validate$$(ImmutableList<Bulletin> details, String typeName) {
            return
                Result.success()
                .aggregate(ParameterValidation.notNull(details, "details"))
                .aggregate(ParameterValidation
                    .notBlankOrNull(typeName, "typeName")
                    .aggregate(ParameterValidation.containsNoMarkup(typeName, "typeName"))
                );
        }
        
        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.typeName);
        }
        
        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            // The class is final, so this getClass comparison accepts the same objects an
            // instanceof test would, apart from null.
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final Diagnostics.ValueValidationFailed other = ((Diagnostics.ValueValidationFailed)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.typeName, other.typeName);
        }
        
        /**Creates an empty essence object, used to build a new instance.*/
        public static Diagnostics.ValueValidationFailed.Essence from() {
            return new Diagnostics.ValueValidationFailed.Essence();
        }
        
        /**Creates an essence object, used to create a new instance from an old one.*/
        public Diagnostics.ValueValidationFailed.Essence with() {
            return new Diagnostics.ValueValidationFailed.Essence(this);
        }
        
        @Override
        public String renderDefault(IRenderContext context) {
            // The template is a static field, so it is initialised before any instance method can
            // run, even though it is declared below.
            return defaultTemplate.render(this, context);
        }
        
        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }
        
        /**
         * Only typeName is rendered. For example, "Email" renders as "'Email' validation failed",
         * whatever the details hold.
         */
        private static final TextTemplate<Diagnostics.ValueValidationFailed> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.typeName(), null),
            new LiteralRenderer<>("' validation failed")
        );
        
        public static final class Dto {
        }
        
        public static final class Essence {
            
            /**
             * The details are kept in a builder so that setters can replace them or append to them
             * before build.
             */
            private ImmutableList.Builder<Bulletin> details;
            private String typeName;
            
            /**Creates an initial, empty Essence.*/
            private Essence() {
                // typeName stays null until it is set, so calling create without setting it fails
                // the notBlankOrNull check.
                this.details = ImmutableList.builder();
            }
            
            /**Creates an Essence copying a pre-existing instance.*/
            private Essence(Diagnostics.ValueValidationFailed original) {
                // The builder is seeded from the original's details, so unchanged fields carry
                // over into the new instance.
                this.details = EssenceUtils.initListBuilder(original.details);
                this.typeName = original.typeName;
            }
            
            /**
             * This overload and the Collection overload assign a newly initialised builder, which
             * replaces any details set earlier.
             */
            public Diagnostics.ValueValidationFailed.Essence details(Bulletin... values) {
                this.details = EssenceUtils.initListBuilder(Iterators.forArray(values));
                return this;
            }
            
            public Diagnostics.ValueValidationFailed.Essence details(Collection<Bulletin> values) {
                this.details = EssenceUtils.initListBuilder(values);
                return this;
            }
            
            public Diagnostics.ValueValidationFailed.Essence details(Consumer<ImmutableList.Builder<Bulletin>> action) {
                // The action receives the builder returned by ensureListBuilder for the current
                // field, not a newly seeded one as in the other overloads.
                this.details = EssenceUtils.ensureListBuilder(this.details);
                action.accept(this.details);
                return this;
            }
            
            public Diagnostics.ValueValidationFailed.Essence typeName(String value) {
                this.typeName = value;
                return this;
            }
            
            public Result<Diagnostics.ValueValidationFailed> tryCreate() {
                // The builder is built afresh on each call, so the same Essence can produce
                // several instances.
                return Diagnostics.ValueValidationFailed.tryCreate(this.details.build(), this.typeName);
            }
            
            public Diagnostics.ValueValidationFailed create() {
                // This calls the private constructor with validation on, so invalid state is
                // passed to orThrow instead of being returned as a Result.
                return new Diagnostics.ValueValidationFailed(this.details.build(), this.typeName, true);
            }
        }
    }

}
