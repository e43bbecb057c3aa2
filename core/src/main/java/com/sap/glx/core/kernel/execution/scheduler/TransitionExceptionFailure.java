/*
 * Wraps a Throwable as a transition failure message. The constructor turns the throwable's cause
 * chain into nested sub-messages, one level per cause. Each level remembers the throwable that
 * wrapped it, so detail() can print only the stack frames not shared with that wrapper.
 */
package com.sap.glx.core.kernel.execution.scheduler;

public class TransitionExceptionFailure extends TransitionFailure<Throwable>
{
    final Throwable caused;

    public TransitionExceptionFailure(Throwable message)
    {
        this(message, null);
    }

    private TransitionExceptionFailure(Throwable message, Throwable caused)
    {
        super(message);

        // Recursing on the cause, with this throwable passed as its effect, builds one nested
        // failure per cause until getCause() returns null.
        if (message.getCause() != null)
        {
            subMessages.add(new TransitionExceptionFailure(message.getCause(), message));
        }

        this.caused = caused;
    }

    /**
     * Builds the detail with the stack trace, omitting the frames in common with the effect.
     */
    @Override
    public String detail()
    {
        StackTraceElement[] cause = message.getStackTrace();
        StackTraceElement[] effect = caused == null ? new StackTraceElement[] {} : caused.getStackTrace();

        if (cause == null)
        {
            //
            // Nothing to do
            //
            return null;
        }

        StringBuilder builder = new StringBuilder();

        // Both indexes start at the outermost frame. The loop walks inward while the frames match,
        // leaving c on the innermost frame of cause that differs. Example: with 5 cause frames and
        // 4 effect frames whose last two match, the loop stops at c=2, e=1, so frames 0 to 2 are
        // printed.
        int c = cause.length - 1;
        int e = effect.length - 1;

        for (; c >= 0 && e >= 0; c--, e--)
        {
            if (!cause[c].equals(effect[e]))
            {
                break;
            }
        }

        for (int i = 0; i <= c; i++)
        {
            builder.append(cause[i]).append("\n");
        }

        // This counts the matched trailing frames. In the example above it is (4-1)-1 = 2, giving
        // "... (2 more)". With no effect, e starts at -1 and the count is 0.
        int common = (effect.length - 1) - e;

        if (common > 0)
        {
            builder.append("... (").append(common).append(" more)\n");
        }

        return builder.toString();
    }
}
