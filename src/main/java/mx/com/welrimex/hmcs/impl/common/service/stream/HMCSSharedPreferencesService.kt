package mx.com.welrimex.hmcs.impl.common.service.stream

import android.content.SharedPreferences
import mx.com.welrimex.hmcs.types.persistence.PersistenceService

/**
 * Baseado em sharedPreferences, encapsula a logica de serialização
 * E acesso a armazenamento persistente na memoria do aparelho
 *
 * A escrita é executada com [SharedPreferences.Editor.apply], o que pode causar
 * problemas de dados inconsistentes caso modifique os campos com threads diferentes.
 *
 * Cuidado com isso !
 */
class HMCSSharedPreferencesService<T>(
    private val preferenceStorage: SharedPreferences,
    private val serializer: (T) -> String,
    private val deserializer: (String) -> T
) : PersistenceService<T> {
    /**
     * apply() persists asynchronously, but the in-memory value is readable through get right away.
     */
    override operator fun set(key: String, value: T) = with(preferenceStorage.edit()) {
        putString(key, serializer.invoke(value))
        apply()
    }

    /**
     * A missing key returns defaultValue without calling deserializer. A stored string is always
     * passed through deserializer.
     */
    override operator fun get(key: String, defaultValue: T): T =
        preferenceStorage.getString(key, null).let { if (it != null) deserializer.invoke(it) else defaultValue }

    override fun remove(key: String) = with(preferenceStorage.edit()) {
        remove(key)
        apply()
    }
}
