// Stands in for the shrunk name of kotlin.Unit, as ApiService's logout() returns it; a Kotlin alias of the real
// Unit, which Retrofit reads as "no body".
package bl

typealias u_2 = Unit
