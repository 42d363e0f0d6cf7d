/*
 * EventMapper specialised to ResponseModel, adding a separate convert operation.
 */
package app.serializer;

import model.ResponseModel;

public interface ResponseMapper extends EventMapper<ResponseModel> {
    ResponseModel convert(ResponseModel responseModel);
}
