/*
 * Immutable description of a step that FirstFrameTimeoutManager watches. build copies the
 * Builder's values into a new task, so later builder changes leave built tasks untouched.
 */
package monitor;

/**
 * A watched step: how long it may take, the tag it is cancelled by, and what its timeout does.
 */
public final class TimeoutTask {

    private final long timeout;
    private final String tag;
    private final TimeoutStrategy strategy;

    private TimeoutTask(Builder builder) {
        this.timeout = builder.timeout;
        this.tag = builder.tag;
        this.strategy = builder.strategy;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getTag() {
        return tag;
    }

    public TimeoutStrategy getStrategy() {
        return strategy;
    }

    public static class Builder {
        private long timeout;
        /**
         * An unset tag is null; tasks that share a tag replace each other in the manager.
         */
        private String tag;
        /**
         * Default strategy is REPORT, so a task built without setStrategy logs a warning when it
         * fires.
         */
        private TimeoutStrategy strategy = TimeoutStrategy.of(TimeoutStrategy.REPORT);

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setStrategy(TimeoutStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public TimeoutTask build() {
            return new TimeoutTask(this);
        }
    }
}
