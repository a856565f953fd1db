-- The app's server sends the stream error of a login replaced by another one with the
-- <conflict/> condition alone, and Smack 3.2.1 takes the last child of <stream:error> as its code,
-- so the text prosody adds is left out here.
module:hook("pre-session-close", function(event)
	local reason = event.reason;
	if type(reason) == "table" and reason.condition == "conflict" then
		event.reason = { condition = "conflict" };
	end
end);
