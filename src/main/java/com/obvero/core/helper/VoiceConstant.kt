/*
 * Checks a spoken answer against the expected one: first an exact match, then any piece split by
 * commas, "AND" or "OR", then the digits of the first number in the input against the first number
 * in the expected answer. The two lists hold the word and numeral forms of one to ten, index by
 * index.
 */
package com.obvero.core.helper

import java.util.regex.Pattern

/**
 * 음성 입력 관련 함수
 */
object VoiceConstant{
    val INDEX_TEXT = arrayListOf("ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN")
    val INDEX_NUMBER_TEXT = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")

    /**
     * Returns the first run of digits, or null if there is none.
     */
    private fun detectNumber(input: String): String? {
        val pattern = Pattern.compile("(\\d+)")
        val matcher = pattern.matcher(input)
        return if (matcher.find()) matcher.group(1) else null
    }
    fun checkAnswer(input: String, perfectAnswer: String): Boolean{
        if(input == perfectAnswer) return true
        else if(input.split(",").map { it.trim() }.contains(perfectAnswer)) return true
        else if(input.split("AND").map { it.trim() }.contains(perfectAnswer)) return true
        else if(input.split("OR").map { it.trim() }.contains(perfectAnswer)) return true
        val perfect = detectNumber(perfectAnswer)?.toInt()
        val inputnumber = detectNumber(input)

        if(perfect == null || inputnumber == null) return false
        else{
            // 입력된 숫자의 각 자릿수를 정답과 비교
            for(i in inputnumber.indices){
                // For example, an expected "Option 3" gives 3, and an input of "13" matches
                // because its second digit is 3.
                val digit = inputnumber[i].toString().toInt()
                if(digit == perfect) return true
            }
            return false
        }
    }
}
