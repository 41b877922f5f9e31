/*
 * Feeds a drop-down of company domains to a text field, suggesting companies whose code starts
 * with what the user typed after @. setData fills mCompanyAll, the full list. The filter rebuilds
 * mCompanies, the displayed list shared with the base ArrayAdapter, from either the matches or the
 * full list.
 */
package com.obvero.rpm.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.obvero.core.data.api.response.CompanyDomain
import com.obvero.rpm.R
import timber.log.Timber
import java.util.Locale

class CompanyDomainAdapter(
    private val mContext: Context,
    private val mLayoutResourceId: Int,
    private val mCompanies: MutableList<CompanyDomain>,
) : ArrayAdapter<CompanyDomain>(mContext, mLayoutResourceId, mCompanies) {
    private val mCompanyAll = ArrayList<CompanyDomain>()

    /**
     * Count and items read mCompanies, so they reflect the last filter result.
     */
    override fun getCount(): Int = mCompanies.size

    override fun getItem(position: Int): CompanyDomain = mCompanies[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var myConvertView = convertView
        try {
            if (myConvertView == null) {
                myConvertView =
                    LayoutInflater.from(mContext).inflate(mLayoutResourceId, parent, false)
            }
            // Uses the first component of CompanyDomain as the title text.
            val (hospital) = getItem(position)
            val tvTitle = myConvertView!!.findViewById<View>(R.id.tvTitle) as TextView
            tvTitle.text = hospital
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        return myConvertView!!
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * A chosen suggestion turns into its code, so code must be non-null.
             */
            override fun convertResultToString(resultValue: Any): CharSequence {
                return (resultValue as CompanyDomain).code!!
            }

            /**
             * Filters only once the part after @ has at least three characters, matching codes by
             * case-insensitive prefix; otherwise it returns zero results. For example, "a@abc"
             * keeps the codes that start with abc.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val suggestionProv = ArrayList<CompanyDomain>()
                val prov = parseDomainEmail(constraint)
                // Ưu tiên nhập đủ tên miền nhận diện được mới sẽ filter
                if (!TextUtils.isEmpty(prov) && prov.length >= 3) {
                    for (c in mCompanyAll) {
                        if (c.code!!.lowercase(Locale.getDefault())
                                .startsWith(prov.lowercase(Locale.getDefault()))
                        ) {
                            suggestionProv.add(c)
                        }
                    }
                    filterResults.values = suggestionProv
                    filterResults.count = suggestionProv.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // When there is no constraint or no match, the full list is restored, so the
                // drop-down shows every company rather than none.
                mCompanies.clear()
                if (!TextUtils.isEmpty(constraint) && results.count != 0) {
                    // Now we have to inform the adapter about the new list filtered
                    for (`object` in (results.values as List<*>)) {
                        if (`object` is CompanyDomain) {
                            mCompanies.add(`object`)
                        }
                    }
                    notifyDataSetChanged()
                } else {
                    mCompanies.addAll(mCompanyAll)
                    notifyDataSetInvalidated()
                }
            }
        }
    }


    /**
     * Returns the text between the first and second @, or empty when nothing follows after
     * trailing empty pieces are dropped. For example, "a@" gives "" and "a@b@c" gives "b".
     */
    private fun parseDomainEmail(fullText: CharSequence?): String {
        if (TextUtils.isEmpty(fullText)) return ""
        val arr = fullText.toString().split("@".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        return if (arr.size >= 2) {
            arr[1]
        } else {
            ""
        }
    }

    /**
     * Replaces only the full list; the displayed list changes on the next filter run. A null
     * argument throws.
     */
    fun setData(datas: List<CompanyDomain>?) {
        mCompanyAll.clear()
        mCompanyAll.addAll(datas!!)
        notifyDataSetChanged()
    }
}
