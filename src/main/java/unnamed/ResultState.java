/*
 * A channel operation's failed result (kotlinx.coroutines' ChannelResult.Failed); ClosedState is
 * the closed case.
 */
package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

public class ResultState extends ChannelResult.Failed {
}
