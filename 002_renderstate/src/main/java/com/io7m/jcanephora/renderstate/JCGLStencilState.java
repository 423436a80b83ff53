package com.io7m.jcanephora.renderstate;

import com.io7m.jcanephora.core.JCGLStencilFunction;
import com.io7m.jcanephora.core.JCGLStencilOperation;

import java.util.ArrayList;
import java.util.Objects;

@SuppressWarnings({"all", "ImmutableEnumChecker"})
public final class JCGLStencilState implements JCGLStencilStateType {
    // The final fields hold the result once the constructor finishes. During construction some may
    // not be assigned yet, which is why accessors go through the shim until it is null.
    private final boolean stencilEnabled;
    private final boolean stencilStrict;
    private final JCGLStencilFunction testFunctionFront;
    private final JCGLStencilFunction testFunctionBack;
    private final int testMaskBack;
    private final int testMaskFront;
    private final int testReferenceBack;
    private final int testReferenceFront;
    private final JCGLStencilOperation operationStencilFailBack;
    private final JCGLStencilOperation operationDepthFailBack;
    private final JCGLStencilOperation operationPassBack;
    private final JCGLStencilOperation operationStencilFailFront;
    private final JCGLStencilOperation operationDepthFailFront;
    private final JCGLStencilOperation operationPassFront;
    private final int writeMaskFrontFaces;
    private final int writeMaskBackFaces;

    // Used by of(). Every attribute is given, so each one is checked and copied into its field,
    // then pushed into the shim before the shim is dropped. No interface default runs on this
    // path. A null reference argument throws NullPointerException naming the parameter. Int values
    // are kept as given, with no range check.
    private JCGLStencilState(
            boolean stencilEnabled,
            boolean stencilStrict,
            JCGLStencilFunction testFunctionFront,
            JCGLStencilFunction testFunctionBack,
            int testMaskBack,
            int testMaskFront,
            int testReferenceBack,
            int testReferenceFront,
            JCGLStencilOperation operationStencilFailBack,
            JCGLStencilOperation operationDepthFailBack,
            JCGLStencilOperation operationPassBack,
            JCGLStencilOperation operationStencilFailFront,
            JCGLStencilOperation operationDepthFailFront,
            JCGLStencilOperation operationPassFront,
            int writeMaskFrontFaces,
            int writeMaskBackFaces) {
        this.stencilEnabled = stencilEnabled;
        this.stencilStrict = stencilStrict;
        this.testFunctionFront = Objects.requireNonNull(testFunctionFront, "testFunctionFront");
        this.testFunctionBack = Objects.requireNonNull(testFunctionBack, "testFunctionBack");
        this.testMaskBack = testMaskBack;
        this.testMaskFront = testMaskFront;
        this.testReferenceBack = testReferenceBack;
        this.testReferenceFront = testReferenceFront;
        this.operationStencilFailBack = Objects.requireNonNull(operationStencilFailBack, "operationStencilFailBack");
        this.operationDepthFailBack = Objects.requireNonNull(operationDepthFailBack, "operationDepthFailBack");
        this.operationPassBack = Objects.requireNonNull(operationPassBack, "operationPassBack");
        this.operationStencilFailFront = Objects.requireNonNull(operationStencilFailFront, "operationStencilFailFront");
        this.operationDepthFailFront = Objects.requireNonNull(operationDepthFailFront, "operationDepthFailFront");
        this.operationPassFront = Objects.requireNonNull(operationPassFront, "operationPassFront");
        this.writeMaskFrontFaces = writeMaskFrontFaces;
        this.writeMaskBackFaces = writeMaskBackFaces;
        this.initShim.setStencilEnabled(this.stencilEnabled);
        this.initShim.setStencilStrict(this.stencilStrict);
        this.initShim.setTestFunctionFront(this.testFunctionFront);
        this.initShim.setTestFunctionBack(this.testFunctionBack);
        this.initShim.setTestMaskBack(this.testMaskBack);
        this.initShim.setTestMaskFront(this.testMaskFront);
        this.initShim.setTestReferenceBack(this.testReferenceBack);
        this.initShim.setTestReferenceFront(this.testReferenceFront);
        this.initShim.setOperationStencilFailBack(this.operationStencilFailBack);
        this.initShim.setOperationDepthFailBack(this.operationDepthFailBack);
        this.initShim.setOperationPassBack(this.operationPassBack);
        this.initShim.setOperationStencilFailFront(this.operationStencilFailFront);
        this.initShim.setOperationDepthFailFront(this.operationDepthFailFront);
        this.initShim.setOperationPassFront(this.operationPassFront);
        this.initShim.setWriteMaskFrontFaces(this.writeMaskFrontFaces);
        this.initShim.setWriteMaskBackFaces(this.writeMaskBackFaces);
        // Dropping the shim switches every accessor to the final fields.
        this.initShim = null;
    }

    // Used by build(). All explicit values go into the shim first (the if blocks below), and
    // only then is any attribute read. If reads came first, a default that looks at another
    // attribute could run before that attribute's explicit value was stored, and would see the
    // default instead. A primitive attribute counts as explicit when its opt bit is set. A
    // reference attribute counts as explicit when it is non-null.
    private JCGLStencilState(Builder builder) {
        if (builder.stencilEnabledIsSet()) {
            this.initShim.setStencilEnabled(builder.stencilEnabled);
        }
        if (builder.stencilStrictIsSet()) {
            this.initShim.setStencilStrict(builder.stencilStrict);
        }
        if (builder.testFunctionFront != null) {
            this.initShim.setTestFunctionFront(builder.testFunctionFront);
        }
        if (builder.testFunctionBack != null) {
            this.initShim.setTestFunctionBack(builder.testFunctionBack);
        }
        if (builder.testMaskBackIsSet()) {
            this.initShim.setTestMaskBack(builder.testMaskBack);
        }
        if (builder.testMaskFrontIsSet()) {
            this.initShim.setTestMaskFront(builder.testMaskFront);
        }
        if (builder.testReferenceBackIsSet()) {
            this.initShim.setTestReferenceBack(builder.testReferenceBack);
        }
        if (builder.testReferenceFrontIsSet()) {
            this.initShim.setTestReferenceFront(builder.testReferenceFront);
        }
        if (builder.operationStencilFailBack != null) {
            this.initShim.setOperationStencilFailBack(builder.operationStencilFailBack);
        }
        if (builder.operationDepthFailBack != null) {
            this.initShim.setOperationDepthFailBack(builder.operationDepthFailBack);
        }
        if (builder.operationPassBack != null) {
            this.initShim.setOperationPassBack(builder.operationPassBack);
        }
        if (builder.operationStencilFailFront != null) {
            this.initShim.setOperationStencilFailFront(builder.operationStencilFailFront);
        }
        if (builder.operationDepthFailFront != null) {
            this.initShim.setOperationDepthFailFront(builder.operationDepthFailFront);
        }
        if (builder.operationPassFront != null) {
            this.initShim.setOperationPassFront(builder.operationPassFront);
        }
        if (builder.writeMaskFrontFacesIsSet()) {
            this.initShim.setWriteMaskFrontFaces(builder.writeMaskFrontFaces);
        }
        if (builder.writeMaskBackFacesIsSet()) {
            this.initShim.setWriteMaskBackFaces(builder.writeMaskBackFaces);
        }
        // Each read returns either the explicit value or the result of running the interface
        // default once. A default that throws, or that returns null for a reference attribute,
        // fails the build here.
        this.stencilEnabled = this.initShim.stencilEnabled();
        this.stencilStrict = this.initShim.stencilStrict();
        this.testFunctionFront = this.initShim.testFunctionFront();
        this.testFunctionBack = this.initShim.testFunctionBack();
        this.testMaskBack = this.initShim.testMaskBack();
        this.testMaskFront = this.initShim.testMaskFront();
        this.testReferenceBack = this.initShim.testReferenceBack();
        this.testReferenceFront = this.initShim.testReferenceFront();
        this.operationStencilFailBack = this.initShim.operationStencilFailBack();
        this.operationDepthFailBack = this.initShim.operationDepthFailBack();
        this.operationPassBack = this.initShim.operationPassBack();
        this.operationStencilFailFront = this.initShim.operationStencilFailFront();
        this.operationDepthFailFront = this.initShim.operationDepthFailFront();
        this.operationPassFront = this.initShim.operationPassFront();
        this.writeMaskFrontFaces = this.initShim.writeMaskFrontFaces();
        this.writeMaskBackFaces = this.initShim.writeMaskBackFaces();
        // As in the of() constructor, accessors use the fields from here on.
        this.initShim = null;
    }

    // The shim exists only while a constructor runs. Java runs this field initializer before
    // either constructor body, so both constructors can use it straight away. Each constructor
    // sets it to null as its last step, and from then on every accessor reads the final fields.
    // Because it is volatile, a thread that reads null here also sees the fields assigned before
    // that write. Being transient keeps it out of default Java serialization.
    private transient volatile InitShim initShim = new InitShim();

    // Tracks, for each attribute, whether its value is unset, being computed, or known. A getter
    // computes a missing value on first use through the interface default. A default that reads
    // another attribute therefore gets that attribute's explicit or computed value, whatever the
    // declaration order. A default that leads back to itself throws instead of recursing without
    // end.
    private final class InitShim {
        private int stencilEnabledBuildStage;
        private boolean stencilEnabled;
        private int stencilStrictBuildStage;
        private boolean stencilStrict;
        private int testFunctionFrontBuildStage;
        private JCGLStencilFunction testFunctionFront;
        private int testFunctionBackBuildStage;
        private JCGLStencilFunction testFunctionBack;
        private int testMaskBackBuildStage;
        private int testMaskBack;
        private int testMaskFrontBuildStage;
        private int testMaskFront;
        private int testReferenceBackBuildStage;
        private int testReferenceBack;
        private int testReferenceFrontBuildStage;
        private int testReferenceFront;
        private int operationStencilFailBackBuildStage;
        private JCGLStencilOperation operationStencilFailBack;
        private int operationDepthFailBackBuildStage;
        private JCGLStencilOperation operationDepthFailBack;
        private int operationPassBackBuildStage;
        private JCGLStencilOperation operationPassBack;
        private int operationStencilFailFrontBuildStage;
        private JCGLStencilOperation operationStencilFailFront;
        private int operationDepthFailFrontBuildStage;
        private JCGLStencilOperation operationDepthFailFront;
        private int operationPassFrontBuildStage;
        private JCGLStencilOperation operationPassFront;
        private int writeMaskFrontFacesBuildStage;
        private int writeMaskFrontFaces;
        private int writeMaskBackFacesBuildStage;
        private int writeMaskBackFaces;

        boolean stencilEnabled() {
            // Reaching an attribute that is already being computed means its default depends on
            // itself, directly or through other attributes. Fail with the list of attributes
            // involved rather than overflow the stack.
            if (this.stencilEnabledBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.stencilEnabledBuildStage == STAGE_UNINITIALIZED) {
                // The stage is marked before the default runs, so a reentrant read is caught by
                // the check above. If the default throws, the stage stays at INITIALIZING and the
                // exception leaves the constructor, so no instance is returned.
                this.stencilEnabledBuildStage = STAGE_INITIALIZING;
                this.stencilEnabled = JCGLStencilState.this.stencilEnabledInitialize();
                this.stencilEnabledBuildStage = STAGE_INITIALIZED;
            }
            return this.stencilEnabled;
        }

        void setStencilEnabled(boolean stencilEnabled) {
            this.stencilEnabled = stencilEnabled;
            this.stencilEnabledBuildStage = STAGE_INITIALIZED;
        }

        boolean stencilStrict() {
            if (this.stencilStrictBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.stencilStrictBuildStage == STAGE_UNINITIALIZED) {
                this.stencilStrictBuildStage = STAGE_INITIALIZING;
                this.stencilStrict = JCGLStencilState.this.stencilStrictInitialize();
                this.stencilStrictBuildStage = STAGE_INITIALIZED;
            }
            return this.stencilStrict;
        }

        void setStencilStrict(boolean stencilStrict) {
            this.stencilStrict = stencilStrict;
            this.stencilStrictBuildStage = STAGE_INITIALIZED;
        }

        JCGLStencilFunction testFunctionFront() {
            if (this.testFunctionFrontBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.testFunctionFrontBuildStage == STAGE_UNINITIALIZED) {
                this.testFunctionFrontBuildStage = STAGE_INITIALIZING;
                // A null from the interface default fails here with the attribute name. Together
                // with the null checks in the setters and in the of() path, this means the
                // reference fields are never null once built. equalTo and hashCode depend on that.
                this.testFunctionFront = Objects.requireNonNull(JCGLStencilState.this.testFunctionFrontInitialize(), "testFunctionFront");
                this.testFunctionFrontBuildStage = STAGE_INITIALIZED;
            }
            return this.testFunctionFront;
        }

        /**
         * No null check here. The Builder constructor skips null values before calling this, and
         * the other constructor has already rejected null.
         */
        void setTestFunctionFront(JCGLStencilFunction testFunctionFront) {
            this.testFunctionFront = testFunctionFront;
            this.testFunctionFrontBuildStage = STAGE_INITIALIZED;
        }

        JCGLStencilFunction testFunctionBack() {
            if (this.testFunctionBackBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.testFunctionBackBuildStage == STAGE_UNINITIALIZED) {
                this.testFunctionBackBuildStage = STAGE_INITIALIZING;
                this.testFunctionBack = Objects.requireNonNull(JCGLStencilState.this.testFunctionBackInitialize(), "testFunctionBack");
                this.testFunctionBackBuildStage = STAGE_INITIALIZED;
            }
            return this.testFunctionBack;
        }

        void setTestFunctionBack(JCGLStencilFunction testFunctionBack) {
            this.testFunctionBack = testFunctionBack;
            this.testFunctionBackBuildStage = STAGE_INITIALIZED;
        }

        int testMaskBack() {
            if (this.testMaskBackBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.testMaskBackBuildStage == STAGE_UNINITIALIZED) {
                this.testMaskBackBuildStage = STAGE_INITIALIZING;
                this.testMaskBack = JCGLStencilState.this.testMaskBackInitialize();
                this.testMaskBackBuildStage = STAGE_INITIALIZED;
            }
            return this.testMaskBack;
        }

        void setTestMaskBack(int testMaskBack) {
            this.testMaskBack = testMaskBack;
            this.testMaskBackBuildStage = STAGE_INITIALIZED;
        }

        int testMaskFront() {
            if (this.testMaskFrontBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.testMaskFrontBuildStage == STAGE_UNINITIALIZED) {
                this.testMaskFrontBuildStage = STAGE_INITIALIZING;
                this.testMaskFront = JCGLStencilState.this.testMaskFrontInitialize();
                this.testMaskFrontBuildStage = STAGE_INITIALIZED;
            }
            return this.testMaskFront;
        }

        void setTestMaskFront(int testMaskFront) {
            this.testMaskFront = testMaskFront;
            this.testMaskFrontBuildStage = STAGE_INITIALIZED;
        }

        int testReferenceBack() {
            if (this.testReferenceBackBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.testReferenceBackBuildStage == STAGE_UNINITIALIZED) {
                this.testReferenceBackBuildStage = STAGE_INITIALIZING;
                this.testReferenceBack = JCGLStencilState.this.testReferenceBackInitialize();
                this.testReferenceBackBuildStage = STAGE_INITIALIZED;
            }
            return this.testReferenceBack;
        }

        void setTestReferenceBack(int testReferenceBack) {
            this.testReferenceBack = testReferenceBack;
            this.testReferenceBackBuildStage = STAGE_INITIALIZED;
        }

        int testReferenceFront() {
            if (this.testReferenceFrontBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.testReferenceFrontBuildStage == STAGE_UNINITIALIZED) {
                this.testReferenceFrontBuildStage = STAGE_INITIALIZING;
                this.testReferenceFront = JCGLStencilState.this.testReferenceFrontInitialize();
                this.testReferenceFrontBuildStage = STAGE_INITIALIZED;
            }
            return this.testReferenceFront;
        }

        void setTestReferenceFront(int testReferenceFront) {
            this.testReferenceFront = testReferenceFront;
            this.testReferenceFrontBuildStage = STAGE_INITIALIZED;
        }

        JCGLStencilOperation operationStencilFailBack() {
            if (this.operationStencilFailBackBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.operationStencilFailBackBuildStage == STAGE_UNINITIALIZED) {
                this.operationStencilFailBackBuildStage = STAGE_INITIALIZING;
                // Same non-null rule as testFunctionFront, applied to each operation attribute.
                this.operationStencilFailBack = Objects.requireNonNull(JCGLStencilState.this.operationStencilFailBackInitialize(), "operationStencilFailBack");
                this.operationStencilFailBackBuildStage = STAGE_INITIALIZED;
            }
            return this.operationStencilFailBack;
        }

        void setOperationStencilFailBack(JCGLStencilOperation operationStencilFailBack) {
            this.operationStencilFailBack = operationStencilFailBack;
            this.operationStencilFailBackBuildStage = STAGE_INITIALIZED;
        }

        JCGLStencilOperation operationDepthFailBack() {
            if (this.operationDepthFailBackBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.operationDepthFailBackBuildStage == STAGE_UNINITIALIZED) {
                this.operationDepthFailBackBuildStage = STAGE_INITIALIZING;
                this.operationDepthFailBack = Objects.requireNonNull(JCGLStencilState.this.operationDepthFailBackInitialize(), "operationDepthFailBack");
                this.operationDepthFailBackBuildStage = STAGE_INITIALIZED;
            }
            return this.operationDepthFailBack;
        }

        void setOperationDepthFailBack(JCGLStencilOperation operationDepthFailBack) {
            this.operationDepthFailBack = operationDepthFailBack;
            this.operationDepthFailBackBuildStage = STAGE_INITIALIZED;
        }

        JCGLStencilOperation operationPassBack() {
            if (this.operationPassBackBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.operationPassBackBuildStage == STAGE_UNINITIALIZED) {
                this.operationPassBackBuildStage = STAGE_INITIALIZING;
                this.operationPassBack = Objects.requireNonNull(JCGLStencilState.this.operationPassBackInitialize(), "operationPassBack");
                this.operationPassBackBuildStage = STAGE_INITIALIZED;
            }
            return this.operationPassBack;
        }

        void setOperationPassBack(JCGLStencilOperation operationPassBack) {
            this.operationPassBack = operationPassBack;
            this.operationPassBackBuildStage = STAGE_INITIALIZED;
        }

        JCGLStencilOperation operationStencilFailFront() {
            if (this.operationStencilFailFrontBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.operationStencilFailFrontBuildStage == STAGE_UNINITIALIZED) {
                this.operationStencilFailFrontBuildStage = STAGE_INITIALIZING;
                this.operationStencilFailFront = Objects.requireNonNull(JCGLStencilState.this.operationStencilFailFrontInitialize(), "operationStencilFailFront");
                this.operationStencilFailFrontBuildStage = STAGE_INITIALIZED;
            }
            return this.operationStencilFailFront;
        }

        void setOperationStencilFailFront(JCGLStencilOperation operationStencilFailFront) {
            this.operationStencilFailFront = operationStencilFailFront;
            this.operationStencilFailFrontBuildStage = STAGE_INITIALIZED;
        }

        JCGLStencilOperation operationDepthFailFront() {
            if (this.operationDepthFailFrontBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.operationDepthFailFrontBuildStage == STAGE_UNINITIALIZED) {
                this.operationDepthFailFrontBuildStage = STAGE_INITIALIZING;
                this.operationDepthFailFront = Objects.requireNonNull(JCGLStencilState.this.operationDepthFailFrontInitialize(), "operationDepthFailFront");
                this.operationDepthFailFrontBuildStage = STAGE_INITIALIZED;
            }
            return this.operationDepthFailFront;
        }

        void setOperationDepthFailFront(JCGLStencilOperation operationDepthFailFront) {
            this.operationDepthFailFront = operationDepthFailFront;
            this.operationDepthFailFrontBuildStage = STAGE_INITIALIZED;
        }

        JCGLStencilOperation operationPassFront() {
            if (this.operationPassFrontBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.operationPassFrontBuildStage == STAGE_UNINITIALIZED) {
                this.operationPassFrontBuildStage = STAGE_INITIALIZING;
                this.operationPassFront = Objects.requireNonNull(JCGLStencilState.this.operationPassFrontInitialize(), "operationPassFront");
                this.operationPassFrontBuildStage = STAGE_INITIALIZED;
            }
            return this.operationPassFront;
        }

        void setOperationPassFront(JCGLStencilOperation operationPassFront) {
            this.operationPassFront = operationPassFront;
            this.operationPassFrontBuildStage = STAGE_INITIALIZED;
        }

        int writeMaskFrontFaces() {
            if (this.writeMaskFrontFacesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.writeMaskFrontFacesBuildStage == STAGE_UNINITIALIZED) {
                this.writeMaskFrontFacesBuildStage = STAGE_INITIALIZING;
                this.writeMaskFrontFaces = JCGLStencilState.this.writeMaskFrontFacesInitialize();
                this.writeMaskFrontFacesBuildStage = STAGE_INITIALIZED;
            }
            return this.writeMaskFrontFaces;
        }

        void setWriteMaskFrontFaces(int writeMaskFrontFaces) {
            this.writeMaskFrontFaces = writeMaskFrontFaces;
            this.writeMaskFrontFacesBuildStage = STAGE_INITIALIZED;
        }

        int writeMaskBackFaces() {
            if (this.writeMaskBackFacesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (this.writeMaskBackFacesBuildStage == STAGE_UNINITIALIZED) {
                this.writeMaskBackFacesBuildStage = STAGE_INITIALIZING;
                this.writeMaskBackFaces = JCGLStencilState.this.writeMaskBackFacesInitialize();
                this.writeMaskBackFacesBuildStage = STAGE_INITIALIZED;
            }
            return this.writeMaskBackFaces;
        }

        void setWriteMaskBackFaces(int writeMaskBackFaces) {
            this.writeMaskBackFaces = writeMaskBackFaces;
            this.writeMaskBackFacesBuildStage = STAGE_INITIALIZED;
        }

        /**
         * Builds the message for the cycle checks. Several attributes can be in progress at once.
         * For example, if testMaskFront's default reads testMaskBack, and testMaskBack's default
         * reads testMaskFront, the message ends with "[testMaskBack, testMaskFront]". Names appear
         * in the order of these checks, not in call order.
         */
        private String formatInitCycleMessage() {
            ArrayList<String> attributes = new ArrayList<>();
            if (this.stencilEnabledBuildStage == STAGE_INITIALIZING) attributes.add("stencilEnabled");
            if (this.stencilStrictBuildStage == STAGE_INITIALIZING) attributes.add("stencilStrict");
            if (this.testFunctionFrontBuildStage == STAGE_INITIALIZING) attributes.add("testFunctionFront");
            if (this.testFunctionBackBuildStage == STAGE_INITIALIZING) attributes.add("testFunctionBack");
            if (this.testMaskBackBuildStage == STAGE_INITIALIZING) attributes.add("testMaskBack");
            if (this.testMaskFrontBuildStage == STAGE_INITIALIZING) attributes.add("testMaskFront");
            if (this.testReferenceBackBuildStage == STAGE_INITIALIZING) attributes.add("testReferenceBack");
            if (this.testReferenceFrontBuildStage == STAGE_INITIALIZING) attributes.add("testReferenceFront");
            if (this.operationStencilFailBackBuildStage == STAGE_INITIALIZING) attributes.add("operationStencilFailBack");
            if (this.operationDepthFailBackBuildStage == STAGE_INITIALIZING) attributes.add("operationDepthFailBack");
            if (this.operationPassBackBuildStage == STAGE_INITIALIZING) attributes.add("operationPassBack");
            if (this.operationStencilFailFrontBuildStage == STAGE_INITIALIZING) attributes.add("operationStencilFailFront");
            if (this.operationDepthFailFrontBuildStage == STAGE_INITIALIZING) attributes.add("operationDepthFailFront");
            if (this.operationPassFrontBuildStage == STAGE_INITIALIZING) attributes.add("operationPassFront");
            if (this.writeMaskFrontFacesBuildStage == STAGE_INITIALIZING) attributes.add("writeMaskFrontFaces");
            if (this.writeMaskBackFacesBuildStage == STAGE_INITIALIZING) attributes.add("writeMaskBackFaces");
            return "Cannot build JCGLStencilState, attribute initializers form cycle" + attributes;
        }
    }

    // Reaches the default body in the interface. The class overrides stencilEnabled(), so a plain
    // this.stencilEnabled() would go to the shim, find INITIALIZING and throw. The super form is
    // the only route to the interface's own version. The other *Initialize methods follow the same
    // rule.
    private boolean stencilEnabledInitialize() {
        return JCGLStencilStateType.super.stencilEnabled();
    }

    private boolean stencilStrictInitialize() {
        return JCGLStencilStateType.super.stencilStrict();
    }

    private JCGLStencilFunction testFunctionFrontInitialize() {
        return JCGLStencilStateType.super.testFunctionFront();
    }

    private JCGLStencilFunction testFunctionBackInitialize() {
        return JCGLStencilStateType.super.testFunctionBack();
    }

    private int testMaskBackInitialize() {
        return JCGLStencilStateType.super.testMaskBack();
    }

    private int testMaskFrontInitialize() {
        return JCGLStencilStateType.super.testMaskFront();
    }

    private int testReferenceBackInitialize() {
        return JCGLStencilStateType.super.testReferenceBack();
    }

    private int testReferenceFrontInitialize() {
        return JCGLStencilStateType.super.testReferenceFront();
    }

    private JCGLStencilOperation operationStencilFailBackInitialize() {
        return JCGLStencilStateType.super.operationStencilFailBack();
    }

    private JCGLStencilOperation operationDepthFailBackInitialize() {
        return JCGLStencilStateType.super.operationDepthFailBack();
    }

    private JCGLStencilOperation operationPassBackInitialize() {
        return JCGLStencilStateType.super.operationPassBack();
    }

    private JCGLStencilOperation operationStencilFailFrontInitialize() {
        return JCGLStencilStateType.super.operationStencilFailFront();
    }

    private JCGLStencilOperation operationDepthFailFrontInitialize() {
        return JCGLStencilStateType.super.operationDepthFailFront();
    }

    private JCGLStencilOperation operationPassFrontInitialize() {
        return JCGLStencilStateType.super.operationPassFront();
    }

    private int writeMaskFrontFacesInitialize() {
        return JCGLStencilStateType.super.writeMaskFrontFaces();
    }

    private int writeMaskBackFacesInitialize() {
        return JCGLStencilStateType.super.writeMaskBackFaces();
    }

    // Zero means UNINITIALIZED so that a fresh shim starts with every attribute unset without any
    // setup, since Java sets int fields to 0.
    private static final int STAGE_INITIALIZING = -1;
    private static final int STAGE_UNINITIALIZED = 0;
    private static final int STAGE_INITIALIZED = 1;

    /**
     * Returns {@code true} if the stencil test is enabled.
     * @return {@code true} if the stencil test is enabled
     */
    @Override
    public boolean stencilEnabled() {
        // Read the volatile field once, so the null test and the call see the same value. It is
        // non-null only while a constructor runs, for example when an interface default calls this
        // accessor. Afterwards the final field is returned.
        InitShim shim = this.initShim;
        return shim != null
            ? shim.stencilEnabled()
            : this.stencilEnabled;
    }

    @Override
    public boolean stencilStrict() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.stencilStrict()
            : this.stencilStrict;
    }

    @Override
    public JCGLStencilFunction testFunctionFront() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.testFunctionFront()
            : this.testFunctionFront;
    }

    @Override
    public JCGLStencilFunction testFunctionBack() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.testFunctionBack()
            : this.testFunctionBack;
    }

    @Override
    public int testMaskBack() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.testMaskBack()
            : this.testMaskBack;
    }

    @Override
    public int testMaskFront() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.testMaskFront()
            : this.testMaskFront;
    }

    @Override
    public int testReferenceBack() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.testReferenceBack()
            : this.testReferenceBack;
    }

    @Override
    public int testReferenceFront() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.testReferenceFront()
            : this.testReferenceFront;
    }

    @Override
    public JCGLStencilOperation operationStencilFailBack() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.operationStencilFailBack()
            : this.operationStencilFailBack;
    }

    @Override
    public JCGLStencilOperation operationDepthFailBack() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.operationDepthFailBack()
            : this.operationDepthFailBack;
    }

    @Override
    public JCGLStencilOperation operationPassBack() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.operationPassBack()
            : this.operationPassBack;
    }

    @Override
    public JCGLStencilOperation operationStencilFailFront() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.operationStencilFailFront()
            : this.operationStencilFailFront;
    }

    @Override
    public JCGLStencilOperation operationDepthFailFront() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.operationDepthFailFront()
            : this.operationDepthFailFront;
    }

    @Override
    public JCGLStencilOperation operationPassFront() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.operationPassFront()
            : this.operationPassFront;
    }

    @Override
    public int writeMaskFrontFaces() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.writeMaskFrontFaces()
            : this.writeMaskFrontFaces;
    }

    @Override
    public int writeMaskBackFaces() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.writeMaskBackFaces()
            : this.writeMaskBackFaces;
    }

    /**
     * This instance is equal to all instances of {@code JCGLStencilState} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        // The class is final, so this instanceof check accepts only JCGLStencilState. Other
        // implementations of JCGLStencilStateType are never equal, even with the same values.
        if (this == another) return true;
        return another instanceof JCGLStencilState
            && equalTo((JCGLStencilState) another);
    }

    // Compares the fields directly. After construction they hold every attribute and the reference
    // fields are never null, so the equals calls on them cannot throw NullPointerException.
    private boolean equalTo(JCGLStencilState another) {
        return stencilEnabled == another.stencilEnabled
            && stencilStrict == another.stencilStrict
            && testFunctionFront.equals(another.testFunctionFront)
            && testFunctionBack.equals(another.testFunctionBack)
            && testMaskBack == another.testMaskBack
            && testMaskFront == another.testMaskFront
            && testReferenceBack == another.testReferenceBack
            && testReferenceFront == another.testReferenceFront
            && operationStencilFailBack.equals(another.operationStencilFailBack)
            && operationDepthFailBack.equals(another.operationDepthFailBack)
            && operationPassBack.equals(another.operationPassBack)
            && operationStencilFailFront.equals(another.operationStencilFailFront)
            && operationDepthFailFront.equals(another.operationDepthFailFront)
            && operationPassFront.equals(another.operationPassFront)
            && writeMaskFrontFaces == another.writeMaskFrontFaces
            && writeMaskBackFaces == another.writeMaskBackFaces;
    }

    /**
     * Computes a hash code from attributes: {@code stencilEnabled}, {@code stencilStrict},
     * {@code testFunctionFront}, {@code testFunctionBack}, {@code testMaskBack}, {@code testMaskFront},
     * {@code testReferenceBack}, {@code testReferenceFront}, {@code operationStencilFailBack},
     * {@code operationDepthFailBack}, {@code operationPassBack}, {@code operationStencilFailFront},
     * {@code operationDepthFailFront}, {@code operationPassFront}, {@code writeMaskFrontFaces},
     * {@code writeMaskBackFaces}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // This is a multiply-and-add hash: h += (h << 5) + v is the same as h = h * 33 + v,
        // starting from 5381, with int overflow wrapping. For stencilEnabled true (Boolean hash
        // 1231): 5381 * 33 + 1231 = 178804. Reordering these lines changes every hash, but it
        // stays consistent with equals, which uses the same attributes.
        int h = 5381;
        h += (h << 5) + Boolean.hashCode(stencilEnabled);
        h += (h << 5) + Boolean.hashCode(stencilStrict);
        h += (h << 5) + testFunctionFront.hashCode();
        h += (h << 5) + testFunctionBack.hashCode();
        h += (h << 5) + testMaskBack;
        h += (h << 5) + testMaskFront;
        h += (h << 5) + testReferenceBack;
        h += (h << 5) + testReferenceFront;
        h += (h << 5) + operationStencilFailBack.hashCode();
        h += (h << 5) + operationDepthFailBack.hashCode();
        h += (h << 5) + operationPassBack.hashCode();
        h += (h << 5) + operationStencilFailFront.hashCode();
        h += (h << 5) + operationDepthFailFront.hashCode();
        h += (h << 5) + operationPassFront.hashCode();
        h += (h << 5) + writeMaskFrontFaces;
        h += (h << 5) + writeMaskBackFaces;
        return h;
    }

    /**
     * Prints the immutable value {@code JCGLStencilState} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "JCGLStencilState{"
            + "stencilEnabled=" + stencilEnabled
            + ", stencilStrict=" + stencilStrict
            + ", testFunctionFront=" + testFunctionFront
            + ", testFunctionBack=" + testFunctionBack
            + ", testMaskBack=" + testMaskBack
            + ", testMaskFront=" + testMaskFront
            + ", testReferenceBack=" + testReferenceBack
            + ", testReferenceFront=" + testReferenceFront
            + ", operationStencilFailBack=" + operationStencilFailBack
            + ", operationDepthFailBack=" + operationDepthFailBack
            + ", operationPassBack=" + operationPassBack
            + ", operationStencilFailFront=" + operationStencilFailFront
            + ", operationDepthFailFront=" + operationDepthFailFront
            + ", operationPassFront=" + operationPassFront
            + ", writeMaskFrontFaces=" + writeMaskFrontFaces
            + ", writeMaskBackFaces=" + writeMaskBackFaces
            + "}";
    }

    /**
     * Construct a new immutable {@code JCGLStencilState} instance.
     * @param stencilEnabled The value for the {@code stencilEnabled} attribute
     * @param stencilStrict The value for the {@code stencilStrict} attribute
     * @param testFunctionFront The value for the {@code testFunctionFront} attribute
     * @param testFunctionBack The value for the {@code testFunctionBack} attribute
     * @param testMaskBack The value for the {@code testMaskBack} attribute
     * @param testMaskFront The value for the {@code testMaskFront} attribute
     * @param testReferenceBack The value for the {@code testReferenceBack} attribute
     * @param testReferenceFront The value for the {@code testReferenceFront} attribute
     * @param operationStencilFailBack The value for the {@code operationStencilFailBack} attribute
     * @param operationDepthFailBack The value for the {@code operationDepthFailBack} attribute
     * @param operationPassBack The value for the {@code operationPassBack} attribute
     * @param operationStencilFailFront The value for the {@code operationStencilFailFront} attribute
     * @param operationDepthFailFront The value for the {@code operationDepthFailFront} attribute
     * @param operationPassFront The value for the {@code operationPassFront} attribute
     * @param writeMaskFrontFaces The value for the {@code writeMaskFrontFaces} attribute
     * @param writeMaskBackFaces The value for the {@code writeMaskBackFaces} attribute
     * @return An immutable JCGLStencilState instance
     */
    public static JCGLStencilState of(boolean stencilEnabled, boolean stencilStrict, JCGLStencilFunction testFunctionFront, JCGLStencilFunction testFunctionBack, int testMaskBack, int testMaskFront, int testReferenceBack, int testReferenceFront, JCGLStencilOperation operationStencilFailBack, JCGLStencilOperation operationDepthFailBack, JCGLStencilOperation operationPassBack, JCGLStencilOperation operationStencilFailFront, JCGLStencilOperation operationDepthFailFront, JCGLStencilOperation operationPassFront, int writeMaskFrontFaces, int writeMaskBackFaces) {
        // Every attribute is required here, and no default is used.
        return new JCGLStencilState(stencilEnabled, stencilStrict, testFunctionFront, testFunctionBack, testMaskBack, testMaskFront, testReferenceBack, testReferenceFront, operationStencilFailBack, operationDepthFailBack, operationPassBack, operationStencilFailFront, operationDepthFailFront, operationPassFront, writeMaskFrontFaces, writeMaskBackFaces);
    }

    /**
     * Creates a new builder instance.
     * @return A new JCGLStencilState builder
     */
    public static Builder builder() {
        // The builder starts empty. Any attribute not set takes the interface default at build
        // time.
        return new Builder();
    }

    /**
     * Builds instances of type {@link JCGLStencilState JCGLStencilState}.
     * Initialize attributes and then invoke the {@link #build() build} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * There is one bit per primitive attribute. A boolean or int cannot be null, so false or 0
         * alone cannot tell "set to 0" from "never set". The bit tells the constructor to keep the
         * given value instead of running the default. Reference attributes use null to mean unset
         * and have no bit. A new primitive attribute needs its own unused bit.
         */
        private static final long OPT_BIT_STENCIL_ENABLED = 0x1L;
        private static final long OPT_BIT_STENCIL_STRICT = 0x2L;
        private static final long OPT_BIT_TEST_MASK_BACK = 0x4L;
        private static final long OPT_BIT_TEST_MASK_FRONT = 0x8L;
        private static final long OPT_BIT_TEST_REFERENCE_BACK = 0x10L;
        private static final long OPT_BIT_TEST_REFERENCE_FRONT = 0x20L;
        private static final long OPT_BIT_WRITE_MASK_FRONT_FACES = 0x40L;
        private static final long OPT_BIT_WRITE_MASK_BACK_FACES = 0x80L;
        /**
         * Starts at 0, meaning nothing is set. Bits are only ever added and no setter clears one,
         * so an attribute once set stays explicit for every later build.
         */
        private long optBits;

        private boolean stencilEnabled;
        private boolean stencilStrict;
        private JCGLStencilFunction testFunctionFront;
        private JCGLStencilFunction testFunctionBack;
        private int testMaskBack;
        private int testMaskFront;
        private int testReferenceBack;
        private int testReferenceFront;
        private JCGLStencilOperation operationStencilFailBack;
        private JCGLStencilOperation operationDepthFailBack;
        private JCGLStencilOperation operationPassBack;
        private JCGLStencilOperation operationStencilFailFront;
        private JCGLStencilOperation operationDepthFailFront;
        private JCGLStencilOperation operationPassFront;
        private int writeMaskFrontFaces;
        private int writeMaskBackFaces;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code JCGLStencilStateType} instance. Regular attribute values
         * will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(JCGLStencilStateType instance) {
            // Copies all sixteen attributes, replacing anything set before and marking every
            // primitive attribute explicit. The instance's accessors are called here, so a null
            // from a reference accessor fails with NullPointerException from the matching setter.
            Objects.requireNonNull(instance, "instance");
            setStencilEnabled(instance.stencilEnabled());
            setStencilStrict(instance.stencilStrict());
            setTestFunctionFront(instance.testFunctionFront());
            setTestFunctionBack(instance.testFunctionBack());
            setTestMaskBack(instance.testMaskBack());
            setTestMaskFront(instance.testMaskFront());
            setTestReferenceBack(instance.testReferenceBack());
            setTestReferenceFront(instance.testReferenceFront());
            setOperationStencilFailBack(instance.operationStencilFailBack());
            setOperationDepthFailBack(instance.operationDepthFailBack());
            setOperationPassBack(instance.operationPassBack());
            setOperationStencilFailFront(instance.operationStencilFailFront());
            setOperationDepthFailFront(instance.operationDepthFailFront());
            setOperationPassFront(instance.operationPassFront());
            setWriteMaskFrontFaces(instance.writeMaskFrontFaces());
            setWriteMaskBackFaces(instance.writeMaskBackFaces());
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#stencilEnabled() stencilEnabled} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#stencilEnabled() stencilEnabled}.
         * @param stencilEnabled The value for stencilEnabled
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setStencilEnabled(boolean stencilEnabled) {
            // A later call replaces the value, and the bit stays set.
            this.stencilEnabled = stencilEnabled;
            optBits |= OPT_BIT_STENCIL_ENABLED;
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#stencilStrict() stencilStrict} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#stencilStrict() stencilStrict}.
         * @param stencilStrict The value for stencilStrict
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setStencilStrict(boolean stencilStrict) {
            this.stencilStrict = stencilStrict;
            optBits |= OPT_BIT_STENCIL_STRICT;
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#testFunctionFront() testFunctionFront} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#testFunctionFront() testFunctionFront}.
         * @param testFunctionFront The value for testFunctionFront
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setTestFunctionFront(JCGLStencilFunction testFunctionFront) {
            // Rejects null up front. Null in this field means "unset" to the constructor, so
            // accepting null would silently fall back to the default.
            this.testFunctionFront = Objects.requireNonNull(testFunctionFront, "testFunctionFront");
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#testFunctionBack() testFunctionBack} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#testFunctionBack() testFunctionBack}.
         * @param testFunctionBack The value for testFunctionBack
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setTestFunctionBack(JCGLStencilFunction testFunctionBack) {
            this.testFunctionBack = Objects.requireNonNull(testFunctionBack, "testFunctionBack");
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#testMaskBack() testMaskBack} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#testMaskBack() testMaskBack}.
         * @param testMaskBack The value for testMaskBack
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setTestMaskBack(int testMaskBack) {
            this.testMaskBack = testMaskBack;
            optBits |= OPT_BIT_TEST_MASK_BACK;
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#testMaskFront() testMaskFront} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#testMaskFront() testMaskFront}.
         * @param testMaskFront The value for testMaskFront
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setTestMaskFront(int testMaskFront) {
            this.testMaskFront = testMaskFront;
            optBits |= OPT_BIT_TEST_MASK_FRONT;
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#testReferenceBack() testReferenceBack} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#testReferenceBack() testReferenceBack}.
         * @param testReferenceBack The value for testReferenceBack
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setTestReferenceBack(int testReferenceBack) {
            this.testReferenceBack = testReferenceBack;
            optBits |= OPT_BIT_TEST_REFERENCE_BACK;
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#testReferenceFront() testReferenceFront} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#testReferenceFront() testReferenceFront}.
         * @param testReferenceFront The value for testReferenceFront
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setTestReferenceFront(int testReferenceFront) {
            this.testReferenceFront = testReferenceFront;
            optBits |= OPT_BIT_TEST_REFERENCE_FRONT;
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#operationStencilFailBack() operationStencilFailBack} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#operationStencilFailBack() operationStencilFailBack}.
         * @param operationStencilFailBack The value for operationStencilFailBack
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setOperationStencilFailBack(JCGLStencilOperation operationStencilFailBack) {
            this.operationStencilFailBack = Objects.requireNonNull(operationStencilFailBack, "operationStencilFailBack");
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#operationDepthFailBack() operationDepthFailBack} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#operationDepthFailBack() operationDepthFailBack}.
         * @param operationDepthFailBack The value for operationDepthFailBack
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setOperationDepthFailBack(JCGLStencilOperation operationDepthFailBack) {
            this.operationDepthFailBack = Objects.requireNonNull(operationDepthFailBack, "operationDepthFailBack");
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#operationPassBack() operationPassBack} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#operationPassBack() operationPassBack}.
         * @param operationPassBack The value for operationPassBack
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setOperationPassBack(JCGLStencilOperation operationPassBack) {
            this.operationPassBack = Objects.requireNonNull(operationPassBack, "operationPassBack");
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#operationStencilFailFront() operationStencilFailFront} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#operationStencilFailFront() operationStencilFailFront}.
         * @param operationStencilFailFront The value for operationStencilFailFront
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setOperationStencilFailFront(JCGLStencilOperation operationStencilFailFront) {
            this.operationStencilFailFront = Objects.requireNonNull(operationStencilFailFront, "operationStencilFailFront");
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#operationDepthFailFront() operationDepthFailFront} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#operationDepthFailFront() operationDepthFailFront}.
         * @param operationDepthFailFront The value for operationDepthFailFront
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setOperationDepthFailFront(JCGLStencilOperation operationDepthFailFront) {
            this.operationDepthFailFront = Objects.requireNonNull(operationDepthFailFront, "operationDepthFailFront");
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#operationPassFront() operationPassFront} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#operationPassFront() operationPassFront}.
         * @param operationPassFront The value for operationPassFront
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setOperationPassFront(JCGLStencilOperation operationPassFront) {
            this.operationPassFront = Objects.requireNonNull(operationPassFront, "operationPassFront");
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#writeMaskFrontFaces() writeMaskFrontFaces} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#writeMaskFrontFaces() writeMaskFrontFaces}.
         * @param writeMaskFrontFaces The value for writeMaskFrontFaces
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setWriteMaskFrontFaces(int writeMaskFrontFaces) {
            this.writeMaskFrontFaces = writeMaskFrontFaces;
            optBits |= OPT_BIT_WRITE_MASK_FRONT_FACES;
            return this;
        }

        /**
         * Initializes the value for the {@link JCGLStencilState#writeMaskBackFaces() writeMaskBackFaces} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link JCGLStencilState#writeMaskBackFaces() writeMaskBackFaces}.
         * @param writeMaskBackFaces The value for writeMaskBackFaces
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder setWriteMaskBackFaces(int writeMaskBackFaces) {
            this.writeMaskBackFaces = writeMaskBackFaces;
            optBits |= OPT_BIT_WRITE_MASK_BACK_FACES;
            return this;
        }

        /**
         * Builds a new {@link JCGLStencilState JCGLStencilState}.
         * @return An immutable instance of JCGLStencilState
         */
        public JCGLStencilState build() {
            // Each call makes a new instance from the builder's current state. The builder is not
            // reset, so calling build twice gives two equal instances.
            return new JCGLStencilState(this);
        }

        /**
         * Only primitive attributes have an IsSet check. Reference attributes are tested for null
         * in the constructor instead.
         */
        private boolean stencilEnabledIsSet() {
            return (optBits & OPT_BIT_STENCIL_ENABLED) != 0;
        }

        private boolean stencilStrictIsSet() {
            return (optBits & OPT_BIT_STENCIL_STRICT) != 0;
        }

        private boolean testMaskBackIsSet() {
            return (optBits & OPT_BIT_TEST_MASK_BACK) != 0;
        }

        private boolean testMaskFrontIsSet() {
            return (optBits & OPT_BIT_TEST_MASK_FRONT) != 0;
        }

        private boolean testReferenceBackIsSet() {
            return (optBits & OPT_BIT_TEST_REFERENCE_BACK) != 0;
        }

        private boolean testReferenceFrontIsSet() {
            return (optBits & OPT_BIT_TEST_REFERENCE_FRONT) != 0;
        }

        private boolean writeMaskFrontFacesIsSet() {
            return (optBits & OPT_BIT_WRITE_MASK_FRONT_FACES) != 0;
        }

        private boolean writeMaskBackFacesIsSet() {
            return (optBits & OPT_BIT_WRITE_MASK_BACK_FACES) != 0;
        }
    }
}
