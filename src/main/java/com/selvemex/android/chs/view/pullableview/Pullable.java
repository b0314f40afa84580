package com.selvemex.android.chs.view.pullableview;

/**
 *  * Pullable接口，规约了所有的可下拉对象的行为。使用PullToRefreshLayout时，服务于它的子View必须实现此接口的所有方法。
 *  
 */
public interface Pullable {
    /**判断是否可以下拉，如果不需要下拉功能可以直接return false
     * @return　true if it is possible to pull down, false if not.
     */
	boolean canPullDown();
	
	/**
	 * 判断是否可以上拉，如果不需上拉功能可以直接return false
	 * @return true if it is possible to pull up, false if not.
	 */
	boolean canPullUp();
}
