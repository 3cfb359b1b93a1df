/*
 * Holds an income report PDF as Base64 text, read from the JSON key pdfBase64.
 */
package br.com.altelio.contadigital.model.response;

public final class ReportIncomeResponseModel {
    private String pdfBase64;


   public final String getPdfBase64() {
      return this.pdfBase64;
   }
}
