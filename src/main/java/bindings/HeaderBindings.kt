package bindings

import app.binding.BackgroundBinding
import app.binding.StepBinding

/** The screens' header (layCabecalho) and header items (layItensCabecalho) bindings, under the names their screens import. */
typealias CabecalhoBinding = BackgroundBinding
typealias ItensCabecalhoBinding = StepBinding
typealias HeaderBinding = BackgroundBinding
typealias HeaderItemsBinding = StepBinding
