/*
 * Combines several text LiveData sources into per-field error codes and one overall valid flag.
 * Each emission runs that field's validator, stores the second element of its result in a shared
 * map keyed by field id, and posts both the map and the recomputed flag. Sources are only
 * subscribed while isAllInputValidated has an active observer.
 */
package com.obvero.rpm.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class FormInputValidator(
    sources: List<FormField>
) {
    private val errors = HashMap<Int, Int?>()
    private val _fieldErrors = MutableLiveData<Map<Int, Int?>>(errors)
    val fieldErrors: LiveData<Map<Int, Int?>> = _fieldErrors
    private val validatorLiveData = MediatorLiveData<Boolean>()

    init {
        for (field in sources) {
            validatorLiveData.addSource(field.liveDatta) {
                // Sources must not emit null, since the !! throws, and the Boolean half of the
                // result is never read.
                val result = field.validator(it!!)
                errors[field.id] = result.second
                _fieldErrors.postValue(errors)
                validatorLiveData.postValue(revalidate())
            }
        }
    }

    val isAllInputValidated: LiveData<Boolean> = validatorLiveData

    // A field counts as valid when it has no error or the error code is -1.
    private fun revalidate(): Boolean {
        var isValidated = true
        errors.forEach {
            if (isValidated) {
                // Once a field fails, later entries are skipped. For example, {1: null, 2: -1, 3:
                // 5} yields false, while an empty map yields true.
                isValidated = it.value == null || it.value == -1
            }
        }
        return isValidated
    }

    class Builder {
        private val sources = mutableListOf<FormField>()

        fun addSource(
            id: Int,
            source: LiveData<String>,
            validator: (String) -> Pair<Boolean, Int?>
        ): Builder {
            sources.add(FormField(id, source, validator))
            return this
        }

        fun build() = FormInputValidator(sources)
    }

    data class FormField(
        val id: Int,
        val liveDatta: LiveData<String>,
        val validator: (String) -> Pair<Boolean, Int?>
    )
}
