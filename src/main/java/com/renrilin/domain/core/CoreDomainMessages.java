/*
 * Builds the failure messages of the core domain as small immutable value objects, each a Bulletin
 * subtype that stores a list of nested detail bulletins plus the values that describe one failure.
 * The static factories at the top create the common kinds with an empty detail list, except
 * valueValidationFailed, which wraps the bulletins passed to it. Every message type compares and
 * hashes by its class and all of its stored fields, so two messages built from the same inputs are
 * equal. Text comes from a per-class static TextTemplate of literal pieces and field lookups,
 * rendered with a caller's context or, from toString, with RenderContexts.DEFAULT.
 */
package com.renrilin.domain.core;

import com.renrilin.domain.primitives.Preconditions;
import com.renrilin.domain.primitives.bulletins.Bulletin;
import com.renrilin.domain.primitives.bulletins.FunctionRenderer;
import com.renrilin.domain.primitives.bulletins.IDefaultRenderable;
import com.renrilin.domain.primitives.bulletins.IRenderContext;
import com.renrilin.domain.primitives.bulletins.LiteralRenderer;
import com.renrilin.domain.primitives.bulletins.RenderContexts;
import com.renrilin.domain.primitives.bulletins.TextTemplate;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;

/**
 * Bulletin definitions for the failures of the core domain: validation of input and conversion of values.
 */
public final class CoreDomainMessages {

    /**
     * The enum-value failure starts with no nested details; typeName and originalValue are stored
     * as given, and both appear in the rendered text.
     */
    public static CoreDomainMessages.CouldNotUnmapEnum couldNotUnmapEnum(String typeName, String originalValue) {
        return new CoreDomainMessages.CouldNotUnmapEnum(ImmutableList.of(), typeName, originalValue);
    }

    /**
     * Starts with an empty detail list, so two results built from the same name are equal and
     * share a hash code.
     */
    public static CoreDomainMessages.InputCollectionEmpty inputCollectionEmpty(String name) {
        return new CoreDomainMessages.InputCollectionEmpty(ImmutableList.of(), name);
    }

    /**
     * The bound and the actual value are kept as longs, so callers holding ints widen them on the
     * way in; the non-strict and strict variants below take the same arguments and differ only in
     * class and wording.
     */
    public static CoreDomainMessages.InputLessThanMinimum inputLessThanMinimum(String name, long actual, long minimum) {
        return new CoreDomainMessages.InputLessThanMinimum(ImmutableList.of(), name, actual, minimum);
    }

    /**
     * Same arguments as inputLessThanMinimum, but the result is a different class, and equals
     * checks the exact class, so a strict and a non-strict message with equal fields never compare
     * equal.
     */
    public static CoreDomainMessages.InputStrictlyLessThanMinimum inputStrictlyLessThanMinimum(String name, long actual, long minimum) {
        return new CoreDomainMessages.InputStrictlyLessThanMinimum(ImmutableList.of(), name, actual, minimum);
    }

    /**
     * Mirror of inputLessThanMinimum for an upper bound; the maximum argument is stored in the
     * maximum field and rendered last.
     */
    public static CoreDomainMessages.InputGreaterThanMaximum inputGreaterThanMaximum(String name, long actual, long maximum) {
        return new CoreDomainMessages.InputGreaterThanMaximum(ImmutableList.of(), name, actual, maximum);
    }

    /**
     * Same arguments as inputGreaterThanMaximum; only the class and the word "strictly" in the
     * rendered text tell the two apart.
     */
    public static CoreDomainMessages.InputStrictlyGreaterThanMaximum inputStrictlyGreaterThanMaximum(String name, long actual, long maximum) {
        return new CoreDomainMessages.InputStrictlyGreaterThanMaximum(ImmutableList.of(), name, actual, maximum);
    }

    /**
     * Unlike the numeric bounds, the length limits are ints, and the message carries only the
     * allowed range, not the actual length of the string.
     */
    public static CoreDomainMessages.StringLengthInvalid stringLengthInvalid(String name, int minimum, int maximum) {
        return new CoreDomainMessages.StringLengthInvalid(ImmutableList.of(), name, minimum, maximum);
    }

    /**
     * One-argument factory like inputMustNotBeEmpty and inputMustNotBeBlank; the three results
     * differ only in class and wording, so a check must pick the one that matches its rule.
     */
    public static CoreDomainMessages.InputMissing inputMissing(String name) {
        return new CoreDomainMessages.InputMissing(ImmutableList.of(), name);
    }

    /**
     * Starts with no nested details; the name is stored as given and placed between quotes when
     * rendered.
     */
    public static CoreDomainMessages.InputMustNotBeEmpty inputMustNotBeEmpty(String name) {
        return new CoreDomainMessages.InputMustNotBeEmpty(ImmutableList.of(), name);
    }

    /**
     * Built like inputMustNotBeEmpty but with its own class, so an empty-input and a blank-input
     * message for the same name are not equal.
     */
    public static CoreDomainMessages.InputMustNotBeBlank inputMustNotBeBlank(String name) {
        return new CoreDomainMessages.InputMustNotBeBlank(ImmutableList.of(), name);
    }

    /**
     * The description is rendered before the regex, so it should read as a phrase after "is not",
     * with the pattern itself shown in brackets after it.
     */
    public static CoreDomainMessages.StringNotMatchingRequiredRegex stringNotMatchingRequiredRegex(String name, String regex, String description) {
        return new CoreDomainMessages.StringNotMatchingRequiredRegex(ImmutableList.of(), name, regex, description);
    }

    /**
     * The only factory that keeps nested details: the varargs array is copied into an
     * ImmutableList, so later changes to the caller's array do not reach the message, and Guava's
     * copyOf rejects a null array or a null element with a NullPointerException. Calling it with
     * no details gives an empty list.
     */
    public static CoreDomainMessages.ValueValidationFailed valueValidationFailed(String typeName, Bulletin... details) {
        return new CoreDomainMessages.ValueValidationFailed(ImmutableList.copyOf(details), typeName);
    }

    /**
     * Starts with an empty detail list; the name is the only stored value and appears quoted in
     * the text.
     */
    public static CoreDomainMessages.ContainsMarkup containsMarkup(String name) {
        return new CoreDomainMessages.ContainsMarkup(ImmutableList.of(), name);
    }

    /**
     * Generic unmapping failure that records only the type name; no static factory above creates
     * it, so callers use the constructor and supply the detail list themselves.
     */
    public final static class CouldNotUnmap extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String typeName;

        public CouldNotUnmap(ImmutableList<Bulletin> details, String typeName) {
            // The detail list passes through Preconditions.select before being stored; the same
            // call guards the detail list in every message type in this file.
            this.details = Preconditions.select(details);
            this.typeName = typeName;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String typeName() {
            return typeName;
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, so equal messages always share a hash
            // code and can be used as set members or map keys.
            return Objects.hashCode(this.details, this.typeName);
        }

        @Override
        public boolean equals(Object obj) {
            // A null argument is never equal, as the equals contract requires, and returning early
            // keeps getClass below from being called on null.
            if(obj == null) {
                return false;
            }
            // Exact class comparison: the class is final, so this matches instanceof here, and it
            // also keeps messages of different kinds apart even when their fields hold the same
            // values.
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.CouldNotUnmap other = ((CoreDomainMessages.CouldNotUnmap)obj);
            // Guava's Objects.equal treats two nulls as equal, so a message built with a null type
            // name still equals another built the same way instead of throwing.
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.typeName, other.typeName);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            // Delegates to the shared static template, so the wording lives in one place per class
            // and every render uses the caller's context.
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            // toString has no context of its own, so it renders with RenderContexts.DEFAULT; logs
            // and debuggers therefore show the same text as a default render.
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * Pieces in order: a literal opening, the type name, and a closing literal; for typeName
         * "Color" they read a value of 'Color' could not be unmapped.
         */
        private static final TextTemplate<CoreDomainMessages.CouldNotUnmap> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("a value of '"),
            new FunctionRenderer<>(subject -> subject.typeName(), null),
            new LiteralRenderer<>("' could not be unmapped")
        );
    }

    /**
     * Records both the enum type and the raw value that matched none of its constants; created
     * through couldNotUnmapEnum with an empty detail list.
     */
    public final static class CouldNotUnmapEnum extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String typeName;
        private final String originalValue;

        /**
         * The raw value is kept unchanged, so the rendered text shows exactly the input that
         * failed.
         */
        public CouldNotUnmapEnum(ImmutableList<Bulletin> details, String typeName, String originalValue) {
            this.details = Preconditions.select(details);
            this.typeName = typeName;
            this.originalValue = originalValue;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String typeName() {
            return typeName;
        }

        public final String originalValue() {
            return originalValue;
        }

        @Override
        public int hashCode() {
            // Includes originalValue, so two failures for the same enum type but different raw
            // inputs hash and compare as different messages.
            return Objects.hashCode(this.details, this.typeName, this.originalValue);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.CouldNotUnmapEnum other = ((CoreDomainMessages.CouldNotUnmapEnum)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.typeName, other.typeName)
                && Objects.equal(this.originalValue, other.originalValue);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * The raw value comes first, then the type; for originalValue "PURPLE" and typeName
         * "Color" the pieces read 'PURPLE' is not a value of 'Color'.
         */
        private static final TextTemplate<CoreDomainMessages.CouldNotUnmapEnum> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.originalValue(), null),
            new LiteralRenderer<>("' is not a value of '"),
            new FunctionRenderer<>(subject -> subject.typeName(), null),
            new LiteralRenderer<>("'")
        );
    }

    /**
     * Reports that a value expected to be a map had another type; only the actual type name is
     * stored, and no factory above creates it.
     */
    public final static class NotAMap extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String actualTypeName;

        public NotAMap(ImmutableList<Bulletin> details, String actualTypeName) {
            this.details = Preconditions.select(details);
            this.actualTypeName = actualTypeName;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String actualTypeName() {
            return actualTypeName;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.actualTypeName);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.NotAMap other = ((CoreDomainMessages.NotAMap)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.actualTypeName, other.actualTypeName);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For actualTypeName "String" the pieces read a map was expected, not 'String'.
         */
        private static final TextTemplate<CoreDomainMessages.NotAMap> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("a map was expected, not '"),
            new FunctionRenderer<>(subject -> subject.actualTypeName(), null),
            new LiteralRenderer<>("'")
        );
    }

    /**
     * List counterpart of NotAMap with the same field and structure; as a separate final class it
     * never equals a NotAMap even when the type names match.
     */
    public final static class NotAList extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String actualTypeName;

        public NotAList(ImmutableList<Bulletin> details, String actualTypeName) {
            this.details = Preconditions.select(details);
            this.actualTypeName = actualTypeName;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String actualTypeName() {
            return actualTypeName;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.actualTypeName);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.NotAList other = ((CoreDomainMessages.NotAList)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.actualTypeName, other.actualTypeName);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * Same shape as the NotAMap template; for actualTypeName "Integer" the pieces read a list
         * was expected, not 'Integer'.
         */
        private static final TextTemplate<CoreDomainMessages.NotAList> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("a list was expected, not '"),
            new FunctionRenderer<>(subject -> subject.actualTypeName(), null),
            new LiteralRenderer<>("'")
        );
    }

    /**
     * Reports an empty collection for a named input; distinct from InputMustNotBeEmpty, which uses
     * the wording "must not be empty" without the word collection.
     */
    public final static class InputCollectionEmpty extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;

        public InputCollectionEmpty(ImmutableList<Bulletin> details, String name) {
            this.details = Preconditions.select(details);
            this.name = name;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.name);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.InputCollectionEmpty other = ((CoreDomainMessages.InputCollectionEmpty)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For name "tags" the pieces read 'tags' must not be an empty collection.
         */
        private static final TextTemplate<CoreDomainMessages.InputCollectionEmpty> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' must not be an empty collection")
        );
    }

    /**
     * Holds both the actual and the expected type name; the constructor order is actual first,
     * then expected, and swapping the two arguments swaps them in the text.
     */
    public final static class UnexpectedType extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String actualTypeName;
        private final String expectedTypeName;

        public UnexpectedType(ImmutableList<Bulletin> details, String actualTypeName, String expectedTypeName) {
            this.details = Preconditions.select(details);
            this.actualTypeName = actualTypeName;
            this.expectedTypeName = expectedTypeName;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String actualTypeName() {
            return actualTypeName;
        }

        public final String expectedTypeName() {
            return expectedTypeName;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.actualTypeName, this.expectedTypeName);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.UnexpectedType other = ((CoreDomainMessages.UnexpectedType)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.actualTypeName, other.actualTypeName)
                && Objects.equal(this.expectedTypeName, other.expectedTypeName);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * Actual type first, then expected; for actual "Long" and expected "String" the pieces
         * read 'Long' is not the expected type 'String'.
         */
        private static final TextTemplate<CoreDomainMessages.UnexpectedType> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.actualTypeName(), null),
            new LiteralRenderer<>("' is not the expected type '"),
            new FunctionRenderer<>(subject -> subject.expectedTypeName(), null),
            new LiteralRenderer<>("'")
        );
    }

    /**
     * Non-strict lower-bound failure; the class only records name, actual and minimum, and the
     * comparison that decided the failure is made by the caller.
     */
    public final static class InputLessThanMinimum extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;
        private final long actual;
        private final long minimum;

        public InputLessThanMinimum(ImmutableList<Bulletin> details, String name, long actual, long minimum) {
            this.details = Preconditions.select(details);
            this.name = name;
            this.actual = actual;
            this.minimum = minimum;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        public final long actual() {
            return actual;
        }

        public final long minimum() {
            return minimum;
        }

        @Override
        public int hashCode() {
            // Guava's Objects.hashCode takes varargs of Object, so the long fields are boxed
            // before hashing; equal longs box to equal Long values, keeping hashCode consistent
            // with equals.
            return Objects.hashCode(this.details, this.name, this.actual, this.minimum);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.InputLessThanMinimum other = ((CoreDomainMessages.InputLessThanMinimum)obj);
            // The long fields are compared through Objects.equal after boxing, which gives the
            // same result as comparing the primitives with ==.
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name)
                && Objects.equal(this.actual, other.actual)
                && Objects.equal(this.minimum, other.minimum);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * No closing literal follows the minimum; for name "age", actual 3 and minimum 5 the
         * pieces read 'age' is 3, less than the minimum 5.
         */
        private static final TextTemplate<CoreDomainMessages.InputLessThanMinimum> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' is "),
            new FunctionRenderer<>(subject -> subject.actual(), null),
            new LiteralRenderer<>(", less than the minimum "),
            new FunctionRenderer<>(subject -> subject.minimum(), null)
        );
    }

    /**
     * Same fields and layout as InputLessThanMinimum; only the class and the template wording
     * differ, so a caller's choice between them decides what the user reads.
     */
    public final static class InputStrictlyLessThanMinimum extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;
        private final long actual;
        private final long minimum;

        public InputStrictlyLessThanMinimum(ImmutableList<Bulletin> details, String name, long actual, long minimum) {
            this.details = Preconditions.select(details);
            this.name = name;
            this.actual = actual;
            this.minimum = minimum;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        public final long actual() {
            return actual;
        }

        public final long minimum() {
            return minimum;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.name, this.actual, this.minimum);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.InputStrictlyLessThanMinimum other = ((CoreDomainMessages.InputStrictlyLessThanMinimum)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name)
                && Objects.equal(this.actual, other.actual)
                && Objects.equal(this.minimum, other.minimum);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For name "count", actual 0 and minimum 0 the pieces read 'count' is 0, strictly less
         * than the minimum 0, which is how the wording reads when the bound itself is rejected.
         */
        private static final TextTemplate<CoreDomainMessages.InputStrictlyLessThanMinimum> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' is "),
            new FunctionRenderer<>(subject -> subject.actual(), null),
            new LiteralRenderer<>(", strictly less than the minimum "),
            new FunctionRenderer<>(subject -> subject.minimum(), null)
        );
    }

    /**
     * Upper-bound counterpart of InputLessThanMinimum; the bound is stored as maximum, and the
     * class records the values without comparing them.
     */
    public final static class InputGreaterThanMaximum extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;
        private final long actual;
        private final long maximum;

        public InputGreaterThanMaximum(ImmutableList<Bulletin> details, String name, long actual, long maximum) {
            this.details = Preconditions.select(details);
            this.name = name;
            this.actual = actual;
            this.maximum = maximum;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        public final long actual() {
            return actual;
        }

        public final long maximum() {
            return maximum;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.name, this.actual, this.maximum);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.InputGreaterThanMaximum other = ((CoreDomainMessages.InputGreaterThanMaximum)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name)
                && Objects.equal(this.actual, other.actual)
                && Objects.equal(this.maximum, other.maximum);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For name "size", actual 12 and maximum 10 the pieces read 'size' is 12, greater than the
         * maximum 10.
         */
        private static final TextTemplate<CoreDomainMessages.InputGreaterThanMaximum> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' is "),
            new FunctionRenderer<>(subject -> subject.actual(), null),
            new LiteralRenderer<>(", greater than the maximum "),
            new FunctionRenderer<>(subject -> subject.maximum(), null)
        );
    }

    /**
     * Same fields as InputGreaterThanMaximum; equals keeps the two apart through the exact class
     * check even when name, actual and maximum match.
     */
    public final static class InputStrictlyGreaterThanMaximum extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;
        private final long actual;
        private final long maximum;

        public InputStrictlyGreaterThanMaximum(ImmutableList<Bulletin> details, String name, long actual, long maximum) {
            this.details = Preconditions.select(details);
            this.name = name;
            this.actual = actual;
            this.maximum = maximum;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        public final long actual() {
            return actual;
        }

        public final long maximum() {
            return maximum;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.name, this.actual, this.maximum);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.InputStrictlyGreaterThanMaximum other = ((CoreDomainMessages.InputStrictlyGreaterThanMaximum)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name)
                && Objects.equal(this.actual, other.actual)
                && Objects.equal(this.maximum, other.maximum);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For name "size", actual 10 and maximum 10 the pieces read 'size' is 10, strictly greater
         * than the maximum 10.
         */
        private static final TextTemplate<CoreDomainMessages.InputStrictlyGreaterThanMaximum> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' is "),
            new FunctionRenderer<>(subject -> subject.actual(), null),
            new LiteralRenderer<>(", strictly greater than the maximum "),
            new FunctionRenderer<>(subject -> subject.maximum(), null)
        );
    }

    /**
     * Stores only the allowed length range as ints; the length that failed is not kept, so the
     * text cannot show it.
     */
    public final static class StringLengthInvalid extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;
        private final int minimum;
        private final int maximum;

        public StringLengthInvalid(ImmutableList<Bulletin> details, String name, int minimum, int maximum) {
            this.details = Preconditions.select(details);
            this.name = name;
            this.minimum = minimum;
            this.maximum = maximum;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        public final int minimum() {
            return minimum;
        }

        public final int maximum() {
            return maximum;
        }

        @Override
        public int hashCode() {
            // The int bounds are boxed for hashing in the same way as the long fields of the bound
            // messages, keeping hashCode in step with equals.
            return Objects.hashCode(this.details, this.name, this.minimum, this.maximum);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.StringLengthInvalid other = ((CoreDomainMessages.StringLengthInvalid)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name)
                && Objects.equal(this.minimum, other.minimum)
                && Objects.equal(this.maximum, other.maximum);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * Both bounds are shown as given; for name "code", minimum 2 and maximum 8 the pieces read
         * 'code' must have a length from 2 to 8.
         */
        private static final TextTemplate<CoreDomainMessages.StringLengthInvalid> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' must have a length from "),
            new FunctionRenderer<>(subject -> subject.minimum(), null),
            new LiteralRenderer<>(" to "),
            new FunctionRenderer<>(subject -> subject.maximum(), null)
        );
    }

    /**
     * Reports a required input that was not supplied; only its name is stored.
     */
    public final static class InputMissing extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;

        public InputMissing(ImmutableList<Bulletin> details, String name) {
            this.details = Preconditions.select(details);
            this.name = name;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.name);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.InputMissing other = ((CoreDomainMessages.InputMissing)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For name "email" the pieces read 'email' is missing.
         */
        private static final TextTemplate<CoreDomainMessages.InputMissing> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' is missing")
        );
    }

    /**
     * Reports a named input that was present but empty; built by inputMustNotBeEmpty with no
     * details.
     */
    public final static class InputMustNotBeEmpty extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;

        public InputMustNotBeEmpty(ImmutableList<Bulletin> details, String name) {
            this.details = Preconditions.select(details);
            this.name = name;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.name);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.InputMustNotBeEmpty other = ((CoreDomainMessages.InputMustNotBeEmpty)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For name "title" the pieces read 'title' must not be empty.
         */
        private static final TextTemplate<CoreDomainMessages.InputMustNotBeEmpty> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' must not be empty")
        );
    }

    /**
     * Same shape as InputMustNotBeEmpty; it is a separate class so that callers and equals can
     * tell a blank input from an empty one.
     */
    public final static class InputMustNotBeBlank extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;

        public InputMustNotBeBlank(ImmutableList<Bulletin> details, String name) {
            this.details = Preconditions.select(details);
            this.name = name;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.name);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.InputMustNotBeBlank other = ((CoreDomainMessages.InputMustNotBeBlank)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For name "title" the pieces read 'title' must not be blank.
         */
        private static final TextTemplate<CoreDomainMessages.InputMustNotBeBlank> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' must not be blank")
        );
    }

    /**
     * Carries the pattern and a readable description of it; both take part in equals and hashCode,
     * so the same name checked against two patterns gives two different messages.
     */
    public final static class StringNotMatchingRequiredRegex extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;
        private final String regex;
        private final String description;

        public StringNotMatchingRequiredRegex(ImmutableList<Bulletin> details, String name, String regex, String description) {
            this.details = Preconditions.select(details);
            this.name = name;
            this.regex = regex;
            this.description = description;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        public final String regex() {
            return regex;
        }

        public final String description() {
            return description;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.name, this.regex, this.description);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.StringNotMatchingRequiredRegex other = ((CoreDomainMessages.StringNotMatchingRequiredRegex)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name)
                && Objects.equal(this.regex, other.regex)
                && Objects.equal(this.description, other.description);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * Description before pattern, the pattern in brackets; for name "zip", description "a
         * postal code" and regex "[0-9]{5}" the pieces read 'zip' is not a postal code ([0-9]{5}).
         */
        private static final TextTemplate<CoreDomainMessages.StringNotMatchingRequiredRegex> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' is not "),
            new FunctionRenderer<>(subject -> subject.description(), null),
            new LiteralRenderer<>(" ("),
            new FunctionRenderer<>(subject -> subject.regex(), null),
            new LiteralRenderer<>(")")
        );
    }

    /**
     * Wraps the failures found while validating a value of one type; the factory copies the given
     * bulletins into details, so this is the one message type here that is routinely built with a
     * non-empty detail list.
     */
    public final static class ValueValidationFailed extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String typeName;

        public ValueValidationFailed(ImmutableList<Bulletin> details, String typeName) {
            // The nested bulletins sit only in details; the template below renders just the type
            // name, so showing them is left to whoever reads details().
            this.details = Preconditions.select(details);
            this.typeName = typeName;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String typeName() {
            return typeName;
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
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.ValueValidationFailed other = ((CoreDomainMessages.ValueValidationFailed)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.typeName, other.typeName);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For typeName "Price" the pieces read 'Price' validation failed, whatever the nested
         * details hold.
         */
        private static final TextTemplate<CoreDomainMessages.ValueValidationFailed> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.typeName(), null),
            new LiteralRenderer<>("' validation failed")
        );
    }

    /**
     * Names a feature or case that has no behaviour yet; no factory above creates it, so callers
     * pass the detail list to the constructor.
     */
    public final static class NotImplemented extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String subject;

        public NotImplemented(ImmutableList<Bulletin> details, String subject) {
            this.details = Preconditions.select(details);
            this.subject = subject;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String subject() {
            return subject;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.subject);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.NotImplemented other = ((CoreDomainMessages.NotImplemented)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.subject, other.subject);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * The lambda parameter named subject is the message itself, so subject.subject() reads the
         * stored field; for subject "export" the pieces read 'export' is not implemented.
         */
        private static final TextTemplate<CoreDomainMessages.NotImplemented> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.subject(), null),
            new LiteralRenderer<>("' is not implemented")
        );
    }

    /**
     * Reports that a named input holds markup; the class stores only the name, and the detection
     * is done by the caller before building it.
     */
    public final static class ContainsMarkup extends Bulletin implements IDefaultRenderable {

        private final ImmutableList<Bulletin> details;
        private final String name;

        public ContainsMarkup(ImmutableList<Bulletin> details, String name) {
            this.details = Preconditions.select(details);
            this.name = name;
        }

        @Override
        public final ImmutableList<Bulletin> details() {
            return details;
        }

        public final String name() {
            return name;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.details, this.name);
        }

        @Override
        public boolean equals(Object obj) {
            if(obj == null) {
                return false;
            }
            if(this.getClass() != obj.getClass()) {
                return false;
            }
            final CoreDomainMessages.ContainsMarkup other = ((CoreDomainMessages.ContainsMarkup)obj);
            return
                Objects.equal(this.details, other.details)
                && Objects.equal(this.name, other.name);
        }

        @Override
        public String renderDefault(IRenderContext context) {
            return defaultTemplate.render(this, context);
        }

        @Override
        public String toString() {
            return renderDefault(RenderContexts.DEFAULT);
        }

        /**
         * For name "comment" the pieces read 'comment' must not contain markup.
         */
        private static final TextTemplate<CoreDomainMessages.ContainsMarkup> defaultTemplate = new TextTemplate<>(
            new LiteralRenderer<>("'"),
            new FunctionRenderer<>(subject -> subject.name(), null),
            new LiteralRenderer<>("' must not contain markup")
        );
    }

}
