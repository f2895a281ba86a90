package app.address

import http.Parser

/** The type a response is read as (the decompiled form of a reified `toFlow<T>()`'s type argument). */
object TypeTokens {
    @JvmStatic
    fun <T> typeOf(cls: Class<T>): Parser<T> = Parser(cls)

    @JvmStatic
    fun <T> of(cls: Class<T>): Parser<T> = Parser(cls)

    @JvmStatic
    fun <T> toKType(cls: Class<T>): Parser<T> = Parser(cls)

    @JvmStatic
    fun <T> parserOf(cls: Class<T>): Parser<T> = Parser(cls)
}

fun <T> inline(cls: Class<T>): Parser<T> = Parser(cls)

val <T> Class<T>.kType: Parser<T>
    get() = Parser(this)

/** The reified form: `typeOf<T>()`. */
inline fun <reified T> typeOf(): Parser<T> = Parser(T::class.java)
