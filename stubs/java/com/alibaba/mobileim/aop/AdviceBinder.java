// Stand-in for the Alibaba IM SDK (not served by any registry): records the plug-in class bound to each point;
// the stand-in's chat screen and notifications build a fresh plug-in from it when they need one.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> sBound = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        sBound.put(pointCut, adviceClass);
    }

    public static Class<?> getBoundClass(PointCutEnum pointCut) {
        return sBound.get(pointCut);
    }

    /** A new instance of the class bound to pointCut, built from that Pointcut; null when none is bound. */
    @SuppressWarnings("unchecked")
    public static <T> T createAdvice(PointCutEnum pointCut) {
        Class<?> c = sBound.get(pointCut);
        if (c == null) {
            return null;
        }
        try {
            return (T) c.getConstructor(Pointcut.class).newInstance(pointCut);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build plug-in " + c.getName(), e);
        }
    }
}
