/*
 * Fills one jurisdiction row from a CageListItem and sends taps to the callbacks given to bind.
 * The anotherApp flag decides whether the brand name and link icon are shown, and it also picks
 * the title's top margin.
 */
package com.dalneria.selectcage.presentation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.dalneria.casino.databinding.ItemJurisdictionBinding
import com.dalneria.presentation.extensions.toPx

class JurViewHolder(
    private val binding: ItemJurisdictionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        cageItem: CageListItem,
        cageClick: ((String) -> Unit),
        linkClick: ((String, String) -> Unit)
    ) = with(binding) {
        itemView.isSelected = cageItem.isSelected
        tvJurisdictionTitle.text = cageItem.title
        tvJurisdictionBrandName.apply {
            text = cageItem.brandName
            isVisible = cageItem.anotherApp
        }
        tvJurisdictionTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Both margins are dp values converted with toPx: 9 when a brand line is shown, 11
            // when it is not.
            topMargin = if (cageItem.anotherApp) TOP_MARGIN_WITH_BRAND_DP.toPx() else TOP_MARGIN_WITHOUT_BRAND_DP.toPx()
        }
        ivLink.isGone = !cageItem.anotherApp
        ivLink.setOnClickListener { linkClick(cageItem.link, cageItem.code) }
        // A row for another app calls linkClick whether the icon or the row is tapped. Any other
        // row only reports its code through cageClick.
        itemView.setOnClickListener {
            if (cageItem.anotherApp) linkClick(cageItem.link, cageItem.code)
            else cageClick(cageItem.code)
        }
    }

    companion object {
        private const val TOP_MARGIN_WITH_BRAND_DP = 9
        private const val TOP_MARGIN_WITHOUT_BRAND_DP = 11
    }
}
