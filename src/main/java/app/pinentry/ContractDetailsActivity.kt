package app.pinentry

/**
 * The retail credit contract's detail screen, under the name ClickHandler's proposal toggle uses.
 */
typealias ContractDetailsActivity = br.com.altelio.contadigital.feature_via_retail.view.ui.RetailContractDetailActivity
