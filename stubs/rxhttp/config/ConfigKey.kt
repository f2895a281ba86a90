// Stand-in for RxHttp's @DefaultDomain annotation (a library no registry here serves): marks the
// field that holds the API's default domain.
package config

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ConfigKey
