package ads.gather;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The JSON key and value type of a ConfigItem field (read by ConfigItem.populateFields). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigCodec {
    String fieldName();

    int fieldType();
}
