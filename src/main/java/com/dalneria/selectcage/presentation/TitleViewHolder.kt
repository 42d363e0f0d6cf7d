/*
 * Holds one title row of a RecyclerView list and writes the given string into the row's
 * description view on each bind.
 */
package com.dalneria.selectcage.presentation

import androidx.recyclerview.widget.RecyclerView
import com.dalneria.casino.databinding.ItemJurisdictionTitleBinding

class TitleViewHolder(
    private val binding: ItemJurisdictionTitleBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(title: String) {
        binding.tvDescription.text = title
    }
}
