// Stand-in for RxHttp's @Domain annotation (a library no registry here serves): marks a field that
// holds another domain of the API, under a name.
package config

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ConfigName(val name: String)
