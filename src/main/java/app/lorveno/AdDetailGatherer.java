/*
 * Collects ad details from an ad object by reflection. It calls a no-argument getter on the
 * object, picks one entry from the returned list, and joins two of that entry's getter results
 * into a lookup key. It then searches the object's fields for holders of a named class, finds a
 * map in them containing that key, and walks up to two levels of fields of the mapped object to a
 * target in a matching package. The result of GatherEntry.gather on that target is merged in. Any
 * exception is logged, and whatever was collected so far is returned.
 */
package app.lorveno;

import app.ad.report.StringLookup;
import app.log.LogSink;
import app.reflect.FieldAccess;
import app.reflect.FieldAccess;

import com.b.w.core.detail.GatherEntry;
import com.b.w.core.detail.IAdsDetailGather;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdDetailGatherer implements IAdsDetailGather<Object> {
    @Override
    public Map gather(Object o) {
        HashMap adDetailMap = new HashMap<String, Object>();
        try {
            FieldAccess reflectable = FieldAccess.wrap(o);
            Method getAdInfo = o.getClass().getMethod(StringLookup.lookup("", ""));
            getAdInfo.setAccessible(true);
            String placementIdPlusPlatform = "";
            Object adInfo = getAdInfo.invoke(o);
            // A result that is not a list leaves the key empty, so the field scan is skipped and
            // only an empty map is returned.
            if (adInfo instanceof List) {
                Class<?> mediaAdInfo = FieldAccess.classForName(StringLookup.lookup("", ""));
                if (mediaAdInfo != null) {
                    // The comparison is on the id strings, so ordering is lexicographic: "9" beats
                    // "10". If the list holds no entry of that class, get throws and the catch
                    // returns the map built so far. A getter failure comes back as a
                    // RuntimeException and is handled the same way.
                    Method getPlatformAdId = mediaAdInfo.getMethod(StringLookup.lookup("", ""));
                    // Pick the entry with the greatest platform ad id
                    Object latestAdInfo = ((List<?>) adInfo).stream()
                            .filter(mediaAdInfo::isInstance)
                            .map(mediaAdInfo::cast)
                            .max(Comparator.comparing(x -> invokeStringGetter(getPlatformAdId, x)))
                            .get();
                    adDetailMap.put(StringLookup.lookup("", ""), (String) getPlatformAdId.invoke(latestAdInfo));
                    // The key is the integer result of one getter, then a looked-up separator,
                    // then the string result of another. For example, 5 and "p" give "5", the
                    // separator, then "p".
                    placementIdPlusPlatform = ((Integer) mediaAdInfo.getMethod(StringLookup.lookup("", "")).invoke(latestAdInfo)).intValue() + StringLookup.lookup("", "") + (String) mediaAdInfo.getMethod(StringLookup.lookup("", "")).invoke(latestAdInfo);
                }
            }
            if (!placementIdPlusPlatform.isEmpty()) {
                // getDeclaredFields returns only the fields declared on the class that
                // FieldAccess.findClassBelowBaseOf returns, not those of its superclasses.
                Field[] declaredFields = FieldAccess.findClassBelowBaseOf(reflectable.wrapped).getDeclaredFields();
                ArrayList candidate = new ArrayList();
                for (Field field : declaredFields) {
                    field.setAccessible(true);
                    Object result = field.get(reflectable.wrapped);
                    // Matching is by exact runtime class name, so subclasses of the holder class
                    // are not picked.
                    if (result != null && result.getClass().getName().equals(StringLookup.lookup("", ""))) {
                        candidate.add(result);
                    }
                }
                for (Object check : candidate) {
                    declaredFields = FieldAccess.findClassBelowBaseOf(check).getDeclaredFields();
                    for (Field field : declaredFields) {
                        field.setAccessible(true);
                        Object result = field.get(check);
                        if (result instanceof Map) {
                            Map mapField = (Map) result;
                            if (mapField.containsKey(placementIdPlusPlatform)) {
                                // A null value stored under the key makes getClass throw, and the
                                // catch then ends the whole gather.
                                Object adInfoTarget = mapField.get(placementIdPlusPlatform);
                                if (!adInfoTarget.getClass().getPackage().getName().startsWith(StringLookup.lookup("", ""))) {
                                    // Find the first field, or field of a field, whose type lies in one of the matched packages
                                    Object target = null;
                                    search:
                                    for (Field field2 : adInfoTarget.getClass().getDeclaredFields()) {
                                        field2.setAccessible(true);
                                        if (field2.getType().getPackage() != null && (field2.getType().getPackage().getName().startsWith(StringLookup.lookup("", "")) || field2.getType().getPackage().getName().startsWith(StringLookup.lookup("", "")) || field2.getType().getPackage().getName().startsWith(StringLookup.lookup("", ""))
                                                || field2.getType().getPackage().getName().startsWith(StringLookup.lookup("", "")))) {
                                            target = field2.get(adInfoTarget);
                                            break;
                                        }
                                        // A null field cannot be searched one level deeper, so the
                                        // scan moves on to the next field.
                                        if (field2.get(adInfoTarget) == null) continue;
                                        for (Field next : field2.get(adInfoTarget).getClass().getDeclaredFields()) {
                                            next.setAccessible(true);
                                            if (next.getType().getPackage() != null && (next.getType().getPackage().getName().startsWith(StringLookup.lookup("", "")) || next.getType().getPackage().getName().startsWith(StringLookup.lookup("", "")) || next.getType().getPackage().getName().startsWith(StringLookup.lookup("", ""))
                                                    || next.getType().getPackage().getName().startsWith(StringLookup.lookup("", "")))) {
                                                target = next.get(field2.get(adInfoTarget));
                                                break search;
                                            }
                                        }
                                    }
                                    if (target != null) {
                                        Map gatherResult = GatherEntry.gather(target);
                                        if (gatherResult != null) {
                                            // One key is removed from the nested result before
                                            // merging, so that key never comes from the target's
                                            // details.
                                            if (gatherResult.containsKey(StringLookup.lookup("", ""))) {
                                                gatherResult.remove(StringLookup.lookup("", ""));
                                            }
                                            adDetailMap.putAll(gatherResult);
                                            // The break leaves only the field loop of the current
                                            // holder. Later holders are still scanned, and their
                                            // merged entries override earlier ones with equal
                                            // keys.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception logEx) {
            LogSink.logError(StringLookup.lookup("", ""), logEx);
        }
        return adDetailMap;
    }

    /**
     * Adapts Method.invoke for use as a Comparator key function, which cannot throw checked
     * exceptions, by wrapping any failure in a RuntimeException.
     */
    public static String invokeStringGetter(Method getter, Object target) {
        try {
            return (String) getter.invoke(target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
