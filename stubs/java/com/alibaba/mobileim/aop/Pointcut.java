// Stand-in for the Alibaba IM SDK (not served by any registry): the point a plug-in is bound to; each plug-in
// is built from the PointCutEnum it was bound with.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
