/*
 * Stand-in for the community SDK's challenge delegate.
 */
package cn.emagsoftware.gamecommunity.callback;

public interface IChallenge {
	void challenge();
}
