// Stands in for the androidx data-binding runtime (databinding-runtime is served by no registry).
package androidx.databinding;

/**
 * The app's merged mapper, which the data-binding compiler would generate: the app module's
 * mapper and, through its collectDependencies, those of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zentevia.klbb.DataBinderMapperImpl());
    }
}
